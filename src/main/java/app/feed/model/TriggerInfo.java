package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Single trigger type; it keeps Java's default of 0 if never set.
 */
public class TriggerInfo implements Serializable{

    @ConfigKey(value = "triggerType")
    public int triggerType;

}
