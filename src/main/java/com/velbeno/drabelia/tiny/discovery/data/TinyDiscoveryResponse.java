package com.velbeno.drabelia.tiny.discovery.data;

import app.feed.model.PhotoEntity;

import java.io.Serializable;
import java.util.List;

import mq1.c_2;

/**
 * Response shape read by TinyDataProcessor.covertResponse.
 */
public class TinyDiscoveryResponse implements Serializable {

    /**
     * TinyDataProcessor keeps the entry with the smallest quality and copies its url, width and
     * height into the photo.
     */
    public static class TinyVideoConfig {
        @c_2("url")
        public String url;
        @c_2("width")
        public int width;
        @c_2("height")
        public int height;
        @c_2("quality")
        public int quality;
    }

    /**
     * Only the representation list of the first adaptation set is read; duration and id are not
     * used by the processor.
     */
    public static class TinyVideoAdaptation {
        @c_2("duration")
        public int duration;
        @c_2("id")
        public int id;
        @c_2("representation")
        public List<TinyVideoConfig> config;
    }

    /**
     * Copied into TextLocation as is. Valid values lie in (0, 1].
     */
    public static class TinyDiscoveryTextLocation {
        @c_2("left_ratio")
        public float leftRatio;
        @c_2("top_ratio")
        public float topRatio;
        @c_2("width_ratio")
        public float widthRatio;
        @c_2("height_ratio")
        public float heightRatio;
    }

    public static class TinyDiscoveryVideo {
        @c_2("adaptationSet")
        public List<TinyVideoAdaptation> videoAdaptationList;
    }

    /**
     * Fallback when no representation exists; only url of the first entry is read, cdn is not.
     */
    public static class TinyDefaultVideo {
        @c_2("url")
        public String url;
        @c_2("cdn")
        public String cdn;
    }

    /**
     * The url of the first entry becomes the photo cover.
     */
    public static class TinyCoverFrame implements Serializable {
        @c_2("url")
        public String url;
        @c_2("cdn")
        public String cdn;
    }

    public static class TinyFeed {
        /**
         * A null or empty value makes the processor skip the whole feed.
         */
        @c_2("photo_id")
        public String photoId;
        @c_2("cover_first_frame_urls")
        public List<TinyCoverFrame> coverList;
        @c_2("cloud_manifest_info")
        public TinyDiscoveryVideo tinyDiscoveryVideo;
        @c_2("main_mv_urls")
        public List<TinyDefaultVideo> tinyDefaultVideos;

        @c_2("text_location")
        public TinyDiscoveryTextLocation textLocation;

        @c_2("ext_params")
        public PhotoEntity.ExtParams extParams;

        @c_2("favoriteView")
        public PhotoEntity.FavorInfo favoriteView;

        @c_2("exp_tag")
        public String expTag;

        @c_2("user_id")
        public String userId;

        @c_2("timestamp")
        public long mTimestamp;

        @c_2("liked")
        public long mLiked;

        @c_2("like_count")
        public long mLikeCount;

        @c_2("comment_count")
        public long mCommentCount;

        @c_2("view_count")
        public long mViewCount;

        @c_2("caption")
        public String mCaption;
    }

    /**
     * Null is treated as an empty feed list.
     */
    @c_2("feeds")
    public List<TinyFeed> tinyFeeds;

    /**
     * Copied onto every photo kept from this response.
     */
    @c_2("llsid")
    public String llsid;
}
