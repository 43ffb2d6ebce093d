/*
 * Wraps one timeStat string read from JSON.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeStat implements Serializable {
    @SerializedName("timeStat")
    public String timeStat;
}
