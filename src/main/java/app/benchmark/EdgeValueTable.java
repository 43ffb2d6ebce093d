/*
 * Holds one int value per edge length (960, 1280, 1920 and 3840), read from JSON keys that are
 * those lengths written as strings.
 */
package app.benchmark;

import com.google.gson.annotations.SerializedName;

public class EdgeValueTable {
    @SerializedName("960")
    public int edge960Value;

    @SerializedName("1280")
    public int edge1280Value;

    @SerializedName("1920")
    public int edge1920Value;

    @SerializedName("3840")
    public int edge3838Value;

    /**
     * Stores value in the field for edgeLength; any other length, such as 720, is ignored and
     * changes no field.
     */
    public void setEdgeValue(int value, int edgeLength) {
        switch (edgeLength) {
            case 960:
                edge960Value = value;
                break;

            case 1280:
                edge1280Value = value;
                break;

            case 1920:
                edge1920Value = value;
                break;

            case 3840:
                edge3838Value = value;
                break;

            default:
                break;
        }
    }
}
