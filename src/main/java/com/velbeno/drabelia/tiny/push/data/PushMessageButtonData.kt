/*
 * Push notification button read by Gson and made Parcelable by @Parcelize, holding an optional
 * list of nested buttons of the same type.
 */
package com.velbeno.drabelia.tiny.push.data

import android.os.Parcelable
import net.ellazo.GsonHolder
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PushMessageButtonData(
    @SerializedName("name")
    val name: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("subButtons")
    val subButtons: List<PushMessageButtonData>?
) : Parcelable {
    /**
     * Renders as Gson JSON; if serializing throws, the error is dropped and an empty string
     * returned.
     */
    override fun toString(): String = kotlin.runCatching { GsonHolder.getGson().toJson(this) }.onFailure {
        it.message
    }.getOrDefault("")
}
