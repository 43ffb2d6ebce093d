/*
 * Holds eight lists of strings, one per kind of content package, filled by Gson from the JSON keys
 * given in the field annotations, and prints them as one brace-wrapped summary that skips the
 * parts with nothing in them.
 */
package app.logging2;

import app.utils.CollectionUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContentPackage {

    @SerializedName("photo_package")
    public List<String> mPhotoPackage;

    @SerializedName("tag_package")
    public List<String> mTagPackage;

    @SerializedName("live_stream_package")
    public List<String> mLiveStreamPackage;

    @SerializedName("target_user_package")
    public List<String> mTargetUserPackage;

    @SerializedName("commodity_detail_package")
    public List<String> mCommodityDetailPackage;

    @SerializedName("district_rank_package")
    public List<String> mDistrictRankPackage;

    @SerializedName("comment_package")
    public List<String> mCommentPackage;

    @SerializedName("collection_package")
    public List<String> mCollectionPackage;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");

        // Every entry after this one carries its own leading ", ", so with only tag_package set to
        // [a] the result is "{, tag_package : [a]}".
        if (!CollectionUtils.isEmpty(mPhotoPackage)) {
            sb.append("photo_package : ").append(mPhotoPackage);
        }

        if (!CollectionUtils.isEmpty(mTagPackage)) {
            sb.append(", tag_package : ").append(mTagPackage);
        }

        // The checks run in field order, so the printed order matches the declaration order and
        // not the JSON input order.
        if (!CollectionUtils.isEmpty(mLiveStreamPackage)) {
            sb.append(", live_stream_package : ").append(mLiveStreamPackage);
        }

        if (!CollectionUtils.isEmpty(mTargetUserPackage)) {
            sb.append(", target_user_package : ").append(mTargetUserPackage);
        }

        if (!CollectionUtils.isEmpty(mCommodityDetailPackage)) {
            sb.append(", commodity_detail_package : ").append(mCommodityDetailPackage);
        }

        if (!CollectionUtils.isEmpty(mDistrictRankPackage)) {
            sb.append(", district_rank_package : ").append(mDistrictRankPackage);
        }

        if (!CollectionUtils.isEmpty(mCommentPackage)) {
            sb.append(", comment_package : ").append(mCommentPackage);
        }

        if (!CollectionUtils.isEmpty(mCollectionPackage)) {
            sb.append(", collection_package : ").append(mCollectionPackage);
        }

        // When every check above skips its entry, the result is just "{}".
        sb.append("}");
        return sb.toString();
    }
}
