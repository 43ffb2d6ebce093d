package com.velbeno.drabelia.tiny.push.data

import android.os.Parcelable
import net.ellazo.GsonHolder
import kotlinx.parcelize.Parcelize
import serialization.ConfigKey

@Parcelize
data class PushMessageButtonData(
    @ConfigKey("name")
    val name: String,
    @ConfigKey("desc")
    val desc: String,
    @ConfigKey("deeplink")
    val deeplink: String,
    @ConfigKey("subButtons")
    val subButtons: List<PushMessageButtonData>?
) : Parcelable {
    /**
     * toString never throws; any failure while converting to text yields an empty string.
     */
    override fun toString(): String = kotlin.runCatching { GsonHolder.getGson().v(this) }.onFailure {
        it.message
    }.getOrDefault("")
}
