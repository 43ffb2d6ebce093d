package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * The timing statistic is kept as a String, not as a number.
 */
public class TimeStat implements Serializable {
    @ConfigKey("timeStat")
    public String timeStat;
}
