/*
 * Bundles the photo, comment, event parameters and track type of one user action into a record
 * that Gson maps from JSON and Java can serialize.
 */
package app.feed.model;

import json.EventParams;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionLog implements Serializable {
    @SerializedName("photo")
    public PhotoEntity photoEntity;

    @SerializedName("comment")
    public CommentInfo comment;

    @SerializedName("actionParam")
    public EventParams actionParam;

    @SerializedName("trackType")
    public String trackType;
}
