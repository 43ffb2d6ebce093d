/*
 * Gson model of a discovery response: a list of feeds plus an llsid. Each feed carries a photo id,
 * cover frames, a video manifest, fallback video urls, a text placement, counters and extra
 * entities. TinyDataProcessor turns it into TinyDiscoveryPhoto objects. The JSON keys are the ones
 * in the annotations, not the Java field names.
 */
package com.velbeno.drabelia.tiny.discovery.data;

import app.feed.model.PhotoEntity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TinyDiscoveryResponse implements Serializable {

    public static class TinyVideoConfig {
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        /**
         * TinyDataProcessor ranks variants by this value in ascending order and plays the one with
         * the smallest value.
         */
        @SerializedName("quality")
        public int quality;
    }

    public static class TinyVideoAdaptation {
        @SerializedName("duration")
        public int duration;
        @SerializedName("id")
        public int id;
        /**
         * Read from the JSON key representation; each entry is one playable variant.
         */
        @SerializedName("representation")
        public List<TinyVideoConfig> config;
    }

    public static class TinyDiscoveryTextLocation {
        @SerializedName("left_ratio")
        public float leftRatio;
        @SerializedName("top_ratio")
        public float topRatio;
        @SerializedName("width_ratio")
        public float widthRatio;
        @SerializedName("height_ratio")
        public float heightRatio;
    }

    public static class TinyDiscoveryVideo {
        @SerializedName("adaptationSet")
        public List<TinyVideoAdaptation> videoAdaptationList;
    }

    public static class TinyDefaultVideo {
        @SerializedName("url")
        public String url;
        @SerializedName("cdn")
        public String cdn;
    }

    public static class TinyCoverFrame implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("cdn")
        public String cdn;
    }

    /**
     * A feed is kept only when photo_id is present and non-empty. Numeric fields absent from the
     * JSON stay 0.
     */
    public static class TinyFeed {
        @SerializedName("photo_id")
        public String photoId;
        @SerializedName("cover_first_frame_urls")
        public List<TinyCoverFrame> coverList;
        @SerializedName("cloud_manifest_info")
        public TinyDiscoveryVideo tinyDiscoveryVideo;
        /**
         * Used only when the manifest yields no variant, and only the first url is read.
         */
        @SerializedName("main_mv_urls")
        public List<TinyDefaultVideo> tinyDefaultVideos;

        @SerializedName("text_location")
        public TinyDiscoveryTextLocation textLocation;

        @SerializedName("ext_params")
        public PhotoEntity.ExtParams extParams;

        @SerializedName("favoriteView")
        public PhotoEntity.FavorInfo favoriteView;

        @SerializedName("exp_tag")
        public String expTag;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("timestamp")
        public long mTimestamp;

        @SerializedName("liked")
        public long mLiked;

        @SerializedName("like_count")
        public long mLikeCount;

        @SerializedName("comment_count")
        public long mCommentCount;

        @SerializedName("view_count")
        public long mViewCount;

        @SerializedName("caption")
        public String mCaption;
    }

    /**
     * A null or empty list yields an empty photo list.
     */
    @SerializedName("feeds")
    public List<TinyFeed> tinyFeeds;

    /**
     * Copied onto every photo converted from this response.
     */
    @SerializedName("llsid")
    public String llsid;
}
