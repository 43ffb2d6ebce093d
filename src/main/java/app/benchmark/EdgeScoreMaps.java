/*
 * Holds four maps from Integer keys to Float values, one per edge length (960, 1280, 1920, 3840),
 * read from JSON keys named by those lengths; each map starts empty.
 */
package app.benchmark;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class EdgeScoreMaps {

    @SerializedName("960")
    public Map<Integer, Float> edge960Value = new HashMap<>();

    @SerializedName("1280")
    public Map<Integer, Float> edge1280Value = new HashMap<>();

    @SerializedName("1920")
    public Map<Integer, Float> edge1920Value = new HashMap<>();

    @SerializedName("3840")
    public Map<Integer, Float> edge3840Value = new HashMap<>();
}
