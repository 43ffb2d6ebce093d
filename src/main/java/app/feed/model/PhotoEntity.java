/*
 * Maps one feed photo's JSON to fields: ids, caption, counters, like state and optional nested
 * size, topic, crop-area and tag objects. Helper getters give fallback values when nested objects
 * are missing. The transient photoRealIndex is skipped by both Java serialization and Gson, so it
 * is never read from or written to JSON.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("photo_id")
    public String photoId;

    @SerializedName("timestamp")
    public long mTimestamp;

    /**
     * Starts as an empty string, so a record whose JSON has no caption key still has a non-null
     * caption.
     */
    @SerializedName("caption")
    public String mCaption = "";

    @SerializedName("type")
    public int type;

    @SerializedName("ext_params")
    public ExtParams mExtParams;

    @SerializedName("photoFeedAlbum")
    public AlbumInfo mFeedAlbumInfo;

    @SerializedName("liked")
    public int mLiked;

    @SerializedName("like_count")
    public int mLikeCount;

    @SerializedName("view_count")
    public int mViewCount;

    @SerializedName("comment_count")
    public int mCommentCount;

    @SerializedName("trending_topic")
    public HotTopic mHotTopic;

    @SerializedName("sds_location")
    public CutLocation mPhotoContentLocation;

    @SerializedName("verticalTagView")
    public NamedIcon mVerticalTag;

    @SerializedName("exp_tag")
    public String expTag;

    @SerializedName("llsid")
    public String listLoadSequenceID;

    //transient for not serialization
    public transient long photoRealIndex;

    /**
     * Missing keys leave this flag and the two comment flags below false.
     */
    @SerializedName("master_photo")
    public boolean masterPhoto;

    @SerializedName("hasAmazingComment")
    public boolean mHasAmazingComment;

    @SerializedName("hasHotComment")
    public boolean mHasHotComment;

    /**
     * Returns -1 when ext_params is absent, so callers can tell "unknown" apart from a real height
     * of 0.
     */
    public int getHeight() {
        return mExtParams == null ? -1 : mExtParams.mHeight;
    }

    public int getWidth() {
        return mExtParams == null ? -1 : mExtParams.mWidth;
    }

    /**
     * Returns false for every instance, whatever mFeedAlbumInfo holds.
     */
    public boolean isAlbum() {
        return false;
    }

    /**
     * Any positive liked value counts as liked, so 1 or 2 give true and 0 or a negative value give
     * false.
     */
    public boolean isLiked() {
        return mLiked > 0;
    }

    /**
     * Has no fields, so parsing photoFeedAlbum only shows whether the key was present: the object
     * is non-null when it was.
     */
    public static class AlbumInfo implements Serializable {

    }

    public static class NamedIcon implements Serializable {
        @SerializedName("name")
        public String mName;

        @SerializedName("icon")
        public String mIconUrl;
    }

    /**
     * Gson fills these fields from short JSON keys: w and h give the size, cw and ch the cover
     * size.
     */
    public static class ExtParams implements Serializable {
        @SerializedName("w")
        public int mWidth;
        @SerializedName("h")
        public int mHeight;
        @SerializedName("cw")
        public int mCoverWidth;
        @SerializedName("ch")
        public int mCoverHeight;
        @SerializedName("interval")
        public int mDelay;
        @SerializedName("mtype")
        public int mType;
        /**
         * Keeps this default string when the color key is absent.
         */
        @SerializedName("color")
        public String mColor = "00000000";
        @SerializedName("video")
        public long mLength;

        @SerializedName("kwaikoin")
        public long mKoinCount;

    }



    public static class HotTopic implements Serializable {
        @SerializedName("type")
        public String mType;
        /**
         * Stays null when photoIds is absent; an empty JSON array gives a zero-length array.
         */
        @SerializedName("photoIds")
        public long[] mPhotoIds;

        /**
         * Each constant carries the string in mContent, which can be compared with the string in
         * mType.
         */
        public enum HotTopicType {
            information("information_hot"),
            challenge("challenge_hot"),
            h5("information_web"),
            hotEvent("event_hot");

            public final String mContent;

            HotTopicType(String mContent) {
                this.mContent = mContent;
            }
        }
    }

    public static class CutLocation implements Serializable {
        @SerializedName("left_x")
        public int mLeftX;

        @SerializedName("top_y")
        public int mTopY;

        @SerializedName("right_x")
        public int mRightX;

        @SerializedName("bottom_y")
        public int mBottomY;

        @SerializedName("video_height")
        public int mVideoHeight;

        @SerializedName("video_width")
        public int mVideoWidth;

        @SerializedName("ratio_wh")
        public float mRatioWH;

        @SerializedName("cut_prob")
        public float mCutProb;

        /**
         * Has no SerializedName, so Gson maps it under its own field name.
         */
        public boolean isMockedSds;

        /**
         * All four checks must pass: a positive width and height for the box, an aspect ratio from
         * 0.8 to 3.0 inclusive, and a cut probability of at least 0.55. For example, box 0,0 to
         * 100,50 with ratio 2.0 and probability 0.6 is valid, but the same box with probability
         * 0.5 is not.
         */
        public boolean isValid() {
            return mRightX - mLeftX > 0
                    && mBottomY - mTopY > 0
                    && mRatioWH >= 0.8F && mRatioWH <= 3.0F
                    && mCutProb >= 0.55F;
        }
    }

    /**
     * Reads a favor flag and a long favorite count; both stay false and 0 when their keys are
     * absent.
     */
    public static class FavorInfo implements Serializable {
        @SerializedName("favor")
        public boolean isFavor;

        @SerializedName("favorCount")
        public long favorCount;
    }
}
