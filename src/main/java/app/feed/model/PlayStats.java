package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Per-photo playback timings. Here photoId is a long, while userId stays a String as it does in
 * PhotoEntity.
 */
public class PlayStats implements Serializable {

    @ConfigKey("enterTime")
    public long enterTime;

    @ConfigKey("leaveTime")
    public long leaveTime;

    @ConfigKey("playedDuration")
    public long playedDuration;

    @ConfigKey("photoId")
    public long photoId;

    @ConfigKey("durationTime")
    public long durationTime;

    @ConfigKey("commentStayTime")
    public long commentStayTime;

    @ConfigKey("beginPlayTime")
    public long beginPlayTime;

    @ConfigKey("exp_tag")
    public String expTag;

    @ConfigKey("prepareTime")
    public long prepareTime;

    @ConfigKey("user_id")
    public String userId;

    @ConfigKey("list_id")
    public String listLoadSequenceID;

}
