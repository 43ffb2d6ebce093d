package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Several keys differ from the field names: mId carries "commentId" and mCommentLevel carries
 * "commentLevelView".
 */
public class CommentInfo implements Serializable {
    @ConfigKey("nearbyAuthor")
    public boolean mIsNearbyAuthor;

    @ConfigKey("userId")
    public String userId;

    @ConfigKey("friendComment")
    public boolean mIsFriendComment;

    @ConfigKey("sub_comment_count")
    public int mSubCommentCount;

    @ConfigKey("comment_tag")
    public CommentTag mCommentTag;

    @ConfigKey("is_pin")
    public boolean mIsPin;

    @ConfigKey("replyToCommentId")
    public String mReplyToCommentId;

    @ConfigKey("gif_view")
    public GifViewInfo mGifViewInfo;

    @ConfigKey("commentId")
    public String mId;

    @ConfigKey("isBigFan")
    public boolean mIsBigFan;

    @ConfigKey("commentLevelView")
    public CommentLevel mCommentLevel;

    @ConfigKey("is_hot")
    public boolean mIsHot;

    @ConfigKey("recallType")
    public int mRecallType;

    @ConfigKey("type")
    public int mType;

    @ConfigKey("is_amazing")
    public boolean mIsAmazing;

    public static class CommentTag {
        @ConfigKey("tag_id")
        public int mTagId;
    }

    public static class CommentLevel {
        @ConfigKey("level")
        public int mLevel;
    }

    public static class GifViewInfo {
        @ConfigKey("id")
        public String mGifId;
    }

    /**
     * Returns null when no gif_view was supplied, so callers need no null check on mGifViewInfo
     * first.
     */
    public String getGifId() {
        return mGifViewInfo == null ? null : mGifViewInfo.mGifId;
    }
}
