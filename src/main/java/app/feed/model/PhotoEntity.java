package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    @ConfigKey("user_id")
    public String userId;

    @ConfigKey("photo_id")
    public String photoId;

    @ConfigKey("timestamp")
    public long mTimestamp;

    /**
     * Starts as an empty string, unlike the other String fields, which start null.
     */
    @ConfigKey("caption")
    public String mCaption = "";

    @ConfigKey("type")
    public int type;

    @ConfigKey("ext_params")
    public ExtParams mExtParams;

    @ConfigKey("photoFeedAlbum")
    public AlbumInfo mFeedAlbumInfo;

    @ConfigKey("liked")
    public int mLiked;

    @ConfigKey("like_count")
    public int mLikeCount;

    @ConfigKey("view_count")
    public int mViewCount;

    @ConfigKey("comment_count")
    public int mCommentCount;

    @ConfigKey("trending_topic")
    public HotTopic mHotTopic;

    @ConfigKey("sds_location")
    public CutLocation mPhotoContentLocation;

    @ConfigKey("verticalTagView")
    public NamedIcon mVerticalTag;

    @ConfigKey("exp_tag")
    public String expTag;

    @ConfigKey("llsid")
    public String listLoadSequenceID;

    //transient for not serialization
    public transient long photoRealIndex;

    @ConfigKey("master_photo")
    public boolean masterPhoto;

    @ConfigKey("hasAmazingComment")
    public boolean mHasAmazingComment;

    @ConfigKey("hasHotComment")
    public boolean mHasHotComment;

    /**
     * -1 marks missing ext_params, which keeps it apart from a supplied height of 0.
     */
    public int getHeight() {
        return mExtParams == null ? -1 : mExtParams.mHeight;
    }

    /**
     * -1 marks missing ext_params, which keeps it apart from a supplied width of 0.
     */
    public int getWidth() {
        return mExtParams == null ? -1 : mExtParams.mWidth;
    }

    /**
     * Always false; mFeedAlbumInfo is not consulted.
     */
    public boolean isAlbum() {
        return false;
    }

    /**
     * Any positive mLiked counts as liked; 0 and negative values do not.
     */
    public boolean isLiked() {
        return mLiked > 0;
    }

    public static class AlbumInfo {

    }

    public static class NamedIcon implements Serializable {
        @ConfigKey("name")
        public String mName;

        @ConfigKey("icon")
        public String mIconUrl;
    }

    public static class ExtParams implements Serializable {
        @ConfigKey("w")
        public int mWidth;
        @ConfigKey("h")
        public int mHeight;
        @ConfigKey("cw")
        public int mCoverWidth;
        @ConfigKey("ch")
        public int mCoverHeight;
        @ConfigKey("interval")
        public int mDelay;
        @ConfigKey("mtype")
        public int mType;
        @ConfigKey("color")
        public String mColor = "00000000";
        @ConfigKey("video")
        public long mLength;

        @ConfigKey("kwaikoin")
        public long mKoinCount;

    }



    public static class HotTopic {
        @ConfigKey("type")
        public String mType;
        @ConfigKey("photoIds")
        public long[] mPhotoIds;

        /**
         * mContent is the string to compare with mType, not the constant name; for example, h5
         * corresponds to "information_web".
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
        @ConfigKey("left_x")
        public int mLeftX;

        @ConfigKey("top_y")
        public int mTopY;

        @ConfigKey("right_x")
        public int mRightX;

        @ConfigKey("bottom_y")
        public int mBottomY;

        @ConfigKey("video_height")
        public int mVideoHeight;

        @ConfigKey("video_width")
        public int mVideoWidth;

        @ConfigKey("ratio_wh")
        public float mRatioWH;

        @ConfigKey("cut_prob")
        public float mCutProb;

        public boolean isMockedSds;

        /**
         * Needs a box with positive width and height, a width/height ratio from 0.8 to 3.0
         * inclusive, and a cut_prob of at least 0.55. For example, a ratio of 0.79 or a cut_prob
         * of 0.5 fails.
         */
        public boolean isValid() {
            return mRightX - mLeftX > 0
                    && mBottomY - mTopY > 0
                    && mRatioWH >= 0.8F && mRatioWH <= 3.0F
                    && mCutProb >= 0.55F;
        }
    }

    public static class FavorInfo implements Serializable {
        @ConfigKey("favor")
        public boolean isFavor;

        @ConfigKey("favorCount")
        public long favorCount;
    }
}
