/*
 * Records the playback numbers for one photo view, such as enter and leave times, played, prepare
 * and comment-stay durations, and the begin-play time. It also keeps the photo and user ids, the
 * exp tag and the list id. Numbers stay 0 and strings stay null when their keys are missing.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayStats implements Serializable {

    @SerializedName("enterTime")
    public long enterTime;

    @SerializedName("leaveTime")
    public long leaveTime;

    @SerializedName("playedDuration")
    public long playedDuration;

    @SerializedName("photoId")
    public long photoId;

    @SerializedName("durationTime")
    public long durationTime;

    @SerializedName("commentStayTime")
    public long commentStayTime;

    @SerializedName("beginPlayTime")
    public long beginPlayTime;

    @SerializedName("exp_tag")
    public String expTag;

    @SerializedName("prepareTime")
    public long prepareTime;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("list_id")
    public String listLoadSequenceID;

}
