/*
 * Maps one comment's JSON to public fields, including flags, counts, an author id, a reply target
 * and optional nested tag, level and GIF objects. A missing object stays null and a missing number
 * or flag stays 0 or false. getGifId reads through the nested GIF object without a null check by
 * the caller.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    @SerializedName("nearbyAuthor")
    public boolean mIsNearbyAuthor;

    @SerializedName("userId")
    public String userId;

    @SerializedName("friendComment")
    public boolean mIsFriendComment;

    @SerializedName("sub_comment_count")
    public int mSubCommentCount;

    @SerializedName("comment_tag")
    public CommentTag mCommentTag;

    @SerializedName("is_pin")
    public boolean mIsPin;

    @SerializedName("replyToCommentId")
    public String mReplyToCommentId;

    @SerializedName("gif_view")
    public GifViewInfo mGifViewInfo;

    @SerializedName("commentId")
    public String mId;

    @SerializedName("isBigFan")
    public boolean mIsBigFan;

    @SerializedName("commentLevelView")
    public CommentLevel mCommentLevel;

    @SerializedName("is_hot")
    public boolean mIsHot;

    @SerializedName("recallType")
    public int mRecallType;

    @SerializedName("type")
    public int mType;

    @SerializedName("is_amazing")
    public boolean mIsAmazing;

    /**
     * Wraps the numeric tag_id in its own object, so the whole tag is null when comment_tag is
     * absent.
     */
    public static class CommentTag implements Serializable {
        @SerializedName("tag_id")
        public int mTagId;
    }

    public static class CommentLevel implements Serializable {
        @SerializedName("level")
        public int mLevel;
    }

    /**
     * Only the id key is read from the gif_view object.
     */
    public static class GifViewInfo implements Serializable {
        @SerializedName("id")
        public String mGifId;
    }

    /**
     * Returns null both when gif_view is missing and when it lacks an id, so callers cannot tell
     * these two cases apart.
     */
    public String getGifId() {
        return mGifViewInfo == null ? null : mGifViewInfo.mGifId;
    }
}
