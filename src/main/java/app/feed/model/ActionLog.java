package app.feed.model;

import json.EventParams;
import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Bundles a photo, a comment and event parameters under one trackType.
 */
public class ActionLog implements Serializable {
    @ConfigKey("photo")
    public PhotoEntity photoEntity;

    @ConfigKey("comment")
    public CommentInfo comment;

    @ConfigKey("actionParam")
    public EventParams actionParam;

    @ConfigKey("trackType")
    public String trackType;
}
