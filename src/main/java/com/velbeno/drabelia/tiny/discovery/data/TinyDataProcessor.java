/*
 * Converts a parsed discovery response into the TinyDiscoveryPhoto list used by the interest
 * pager. covertResponse walks the feeds in order, coverTinyDiscoveryPhoto maps one feed to a
 * photo, and getLowestQualityVideoConfig picks the video variant the photo plays. The singleton
 * shares one static index counter across all calls, so each mapped photo takes the next feed
 * position, even across separate responses.
 */
package com.velbeno.drabelia.tiny.discovery.data;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TinyDataProcessor {

    public static final TinyDataProcessor INSTANCE = new TinyDataProcessor();
    /**
     * Next feed position to hand out. This class only increments it, so numbering continues across
     * responses unless other code resets it.
     */
    public static int index;

    private TinyDataProcessor() {
    }

    /**
     * Returns a new list, which is empty when the response or its feeds are null. Feeds that fail
     * to map are skipped, and every kept photo gets the response's llsid.
     */
    public final List<TinyDiscoveryPhoto> covertResponse(TinyDiscoveryResponse tinyDiscoveryResponse) {
        ArrayList arrayList = new ArrayList<>();
        if (tinyDiscoveryResponse != null) {
            List<TinyDiscoveryResponse.TinyFeed> list = tinyDiscoveryResponse.tinyFeeds;
            if (list != null) {
                for (TinyDiscoveryResponse.TinyFeed tinyFeed : list) {
                    TinyDiscoveryPhoto coverTinyDiscoveryPhoto = INSTANCE.coverTinyDiscoveryPhoto(tinyFeed);
                    // A photo equal to one already kept, by its equals, is dropped; contains scans
                    // the whole list.
                    if (coverTinyDiscoveryPhoto != null && !arrayList.contains(coverTinyDiscoveryPhoto)) {
                        coverTinyDiscoveryPhoto.setLlsid(tinyDiscoveryResponse.llsid);
                        arrayList.add(coverTinyDiscoveryPhoto);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null for a null feed or a missing or empty photo_id. Otherwise it always returns a
     * photo, filling gaps with empty strings or zeros, or with the feed's own nulls for the copied
     * objects.
     */
    private final TinyDiscoveryPhoto coverTinyDiscoveryPhoto(TinyDiscoveryResponse.TinyFeed tinyFeed) {
        List<TinyDiscoveryResponse.TinyVideoConfig> list = null;
        TinyDiscoveryResponse.TinyDefaultVideo tinyDefaultVideo;
        if (tinyFeed == null) {
            return null;
        }
        CharSequence charSequence = tinyFeed.photoId;
        if (charSequence == null || charSequence.length() == 0) {
            return null;
        }
        TinyDiscoveryPhoto tinyDiscoveryPhoto = new TinyDiscoveryPhoto();
        // The index is taken before the caller's duplicate check. With feeds A, A, B and a counter
        // starting at 0, the kept photos carry 0 and 2.
        tinyDiscoveryPhoto.setIndexInFeed(index);
        index++;
        tinyDiscoveryPhoto.setPhotoId(tinyFeed.photoId);
        String str = "";
        List<TinyDiscoveryResponse.TinyCoverFrame> coverList = tinyFeed.coverList;
        TinyDiscoveryResponse.TinyCoverFrame coverFrame;
        String coverUrl;
        // The cover is the first entry's url. A null list, an empty list or a null url all give an
        // empty string.
        if (coverList == null || (coverFrame = CollectionsKt.getOrNull(coverList, 0)) == null || (coverUrl = coverFrame.url) == null) {
            coverUrl = "";
        }
        tinyDiscoveryPhoto.setCoverImgUrl(coverUrl);
        TinyDiscoveryResponse.TinyDiscoveryVideo tinyDiscoveryVideo = tinyFeed.tinyDiscoveryVideo;
        if (tinyDiscoveryVideo != null) {
            // Only the first adaptation set is read; its representation list, if present, is
            // ranked by quality.
            List<TinyDiscoveryResponse.TinyVideoAdaptation> adaptationList = tinyDiscoveryVideo.videoAdaptationList;
            if (adaptationList != null) {
                TinyDiscoveryResponse.TinyVideoAdaptation tinyVideoAdaptation = (TinyDiscoveryResponse.TinyVideoAdaptation) CollectionsKt.getOrNull(
                        adaptationList, 0);
                if (tinyVideoAdaptation != null) {
                    list = tinyVideoAdaptation.config;
                }
            }
        }
        // A variant from the manifest wins and supplies its own width and height.
        TinyDiscoveryResponse.TinyVideoConfig lowestQualityVideoConfig = INSTANCE.getLowestQualityVideoConfig(list);
        if (lowestQualityVideoConfig != null) {
            tinyDiscoveryPhoto.setVideoUrl(lowestQualityVideoConfig.url);
            tinyDiscoveryPhoto.setW(lowestQualityVideoConfig.width);
            tinyDiscoveryPhoto.setH(lowestQualityVideoConfig.height);
        } else {
            // Fallback when no variant exists: the first main_mv_urls url, or an empty string,
            // with width and height 0 because that entry carries no size.
            List<TinyDiscoveryResponse.TinyDefaultVideo> defaultVideoList = tinyFeed.tinyDefaultVideos;
            if (!(defaultVideoList == null || (tinyDefaultVideo = (TinyDiscoveryResponse.TinyDefaultVideo) CollectionsKt.getOrNull(
                    defaultVideoList, 0)) == null || tinyDefaultVideo.url == null)) {
                str = tinyDefaultVideo.url;
            }
            tinyDiscoveryPhoto.setVideoUrl(str);
            tinyDiscoveryPhoto.setW(0);
            tinyDiscoveryPhoto.setH(0);
        }
        // A missing text_location gives all four ratios 0, which TextLocation.isValidate rejects.
        TextLocation textLocation = new TextLocation();
        TinyDiscoveryResponse.TinyDiscoveryTextLocation tinyDiscoveryTextLocation = tinyFeed.textLocation;
        textLocation.setLeftRatio(tinyDiscoveryTextLocation != null ? tinyDiscoveryTextLocation.leftRatio : 0.0f);
        TinyDiscoveryResponse.TinyDiscoveryTextLocation tinyDiscoveryTextLocation2 = tinyFeed.textLocation;
        textLocation.setTopRatio(tinyDiscoveryTextLocation2 != null ? tinyDiscoveryTextLocation2.topRatio : 0.0f);
        TinyDiscoveryResponse.TinyDiscoveryTextLocation tinyDiscoveryTextLocation3 = tinyFeed.textLocation;
        textLocation.setWidthRatio(tinyDiscoveryTextLocation3 != null ? tinyDiscoveryTextLocation3.widthRatio : 0.0f);
        TinyDiscoveryResponse.TinyDiscoveryTextLocation tinyDiscoveryTextLocation4 = tinyFeed.textLocation;
        textLocation.setHeightRatio(tinyDiscoveryTextLocation4 != null ? tinyDiscoveryTextLocation4.heightRatio : 0.0f);
        tinyDiscoveryPhoto.setTextLocation(textLocation);
        // The remaining fields are copied as they are, nulls and the long counters included.
        tinyDiscoveryPhoto.setExtParams(tinyFeed.extParams);
        tinyDiscoveryPhoto.setFavoriteView(tinyFeed.favoriteView);
        tinyDiscoveryPhoto.setExpTag(tinyFeed.expTag);
        tinyDiscoveryPhoto.setUserId(tinyFeed.userId);
        tinyDiscoveryPhoto.setMTimestamp(tinyFeed.mTimestamp);
        tinyDiscoveryPhoto.setMLiked(tinyFeed.mLiked);
        tinyDiscoveryPhoto.setMLikeCount(tinyFeed.mLikeCount);
        tinyDiscoveryPhoto.setMCommentCount(tinyFeed.mCommentCount);
        tinyDiscoveryPhoto.setMViewCount(tinyFeed.mViewCount);
        tinyDiscoveryPhoto.setMCaption(tinyFeed.mCaption);
        return tinyDiscoveryPhoto;
    }

    /** Returns the config with the smallest quality value, or null for a null or empty list. */
    private final TinyDiscoveryResponse.TinyVideoConfig getLowestQualityVideoConfig(
            List<? extends TinyDiscoveryResponse.TinyVideoConfig> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Sorts a new list stably by quality and takes its first element. For qualities 3, 1, 1 it
        // returns the first config with quality 1, and the input list is left unchanged.
        return (TinyDiscoveryResponse.TinyVideoConfig) CollectionsKt.sortedWith(list,
                new Comparator<TinyDiscoveryResponse.TinyVideoConfig>() {
                    @Override
                    public final int compare(
                            TinyDiscoveryResponse.TinyVideoConfig tinyVideoConfig, TinyDiscoveryResponse.TinyVideoConfig tinyVideoConfig2) {
                        return ComparisonsKt.compareValues(tinyVideoConfig.quality, tinyVideoConfig2.quality);
                    }
                }).get(0);
    }
}
