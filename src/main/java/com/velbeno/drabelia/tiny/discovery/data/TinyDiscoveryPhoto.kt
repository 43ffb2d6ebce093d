/*
 * Feed photo entry filled from JSON by Gson, where each annotated field maps one key and
 * textLocation also accepts text_location. Fields marked @Transient are local display state that
 * neither Gson nor Java serialization carries. Identity is the photoId and userId pair, so entries
 * of the same photo compare equal whatever their counts or caption.
 */
package com.velbeno.drabelia.tiny.discovery.data

import app.feed.model.PhotoEntity
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class TinyDiscoveryPhoto : Serializable {

    @SerializedName("ext_params")
    var extParams: PhotoEntity.ExtParams? = null

    /**
     * Transient fields are skipped on both paths; after Java deserialization they hold JVM
     * defaults, so voteStatus reads 0 rather than 3.
     */
    @Transient
    var indexInFeed: Int = 0

    @Transient
    var photoRealIndex: Int? = 0

    // 视频链接
    @SerializedName("videoUrl")
    var videoUrl: String? = null

    // caption
    @SerializedName("caption")
    var mCaption: String = ""

    @SerializedName("view_count")
    var mViewCount: Long = 0

    @SerializedName("comment_count")
    var mCommentCount: Long = 0
    @SerializedName("like_count")
    var mLikeCount: Long = 0
    @SerializedName("liked")
    var mLiked: Long = 0
    @SerializedName("timestamp")
    var mTimestamp: Long = 0

    // 封面图
    @SerializedName("coverImg")
    var coverImgUrl: String? = null

    @SerializedName("photo_id")
    var photoId: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("llsid")
    var llsid: String? = null

    // 文字位置信息
    @SerializedName("textLocation", alternate = ["text_location"])
    var textLocation: TextLocation? = null

    // 作品是否在全屏幕播出
    @Transient
    var showInFullScreen: Boolean = false

    @SerializedName("favoriteView")
    var favoriteView: PhotoEntity.FavorInfo? = null

    @Transient
    var voteStatus: Int = 3

    @SerializedName("w")
    var w: Int = 0

    @SerializedName("h")
    var h: Int = 0

    @SerializedName("exp_tag")
    var expTag: String? = null

    companion object {}

    /**
     * Hashes only the two ids, matching equals; a null id counts as 0, so both null gives 31*0+0 =
     * 0.
     */
    override fun hashCode(): Int {
        var result = photoId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as TinyDiscoveryPhoto

        if (photoId != other.photoId) return false
        if (userId != other.userId) return false

        return true
    }
}
