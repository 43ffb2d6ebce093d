package com.velbeno.drabelia.tiny.discovery.data

import app.feed.model.PhotoEntity
import java.io.Serializable
import serialization.ConfigKey

class TinyDiscoveryPhoto : Serializable {

    @ConfigKey("ext_params")
    var extParams: PhotoEntity.ExtParams? = null

    @Transient
    var indexInFeed: Int = 0

    /**
     * Also transient, so this is null rather than 0 after Java deserialization.
     */
    @Transient
    var photoRealIndex: Int? = 0

    // 视频链接
    @ConfigKey("videoUrl")
    var videoUrl: String? = null

    // caption
    @ConfigKey("caption")
    var mCaption: String = ""

    @ConfigKey("view_count")
    var mViewCount: Long = 0

    @ConfigKey("comment_count")
    var mCommentCount: Long = 0
    @ConfigKey("like_count")
    var mLikeCount: Long = 0
    @ConfigKey("liked")
    var mLiked: Long = 0
    @ConfigKey("timestamp")
    var mTimestamp: Long = 0

    // 封面图
    @ConfigKey("coverImg")
    var coverImgUrl: String? = null

    @ConfigKey("photo_id")
    var photoId: String? = null

    @ConfigKey("user_id")
    var userId: String? = null

    @ConfigKey("llsid")
    var llsid: String? = null

    // 文字位置信息
    @ConfigKey("textLocation", alternate = ["text_location"])
    var textLocation: TextLocation? = null

    // 作品是否在全屏幕播出
    @Transient
    var showInFullScreen: Boolean = false

    @ConfigKey("favoriteView")
    var favoriteView: PhotoEntity.FavorInfo? = null

    /**
     * Transient: Java deserialization skips initializers, so this reads 0 afterwards, not 3.
     */
    @Transient
    var voteStatus: Int = 3

    @ConfigKey("w")
    var w: Int = 0

    @ConfigKey("h")
    var h: Int = 0

    @ConfigKey("exp_tag")
    var expTag: String? = null

    companion object

    /**
     * Hash covers only photoId and userId, matching equals; counts and URLs never change it.
     */
    override fun hashCode(): Int {
        var result = photoId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    /**
     * Photos are equal when photoId and userId match, both null included; all other fields are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TinyDiscoveryPhoto

        if (photoId != other.photoId) return false
        if (userId != other.userId) return false

        return true
    }
}
