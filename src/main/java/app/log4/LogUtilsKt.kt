/*
 * Builds logging data from Android views, edits a report event's JSON global attribute, names
 * event types, applies per-event sampling and sends internal exceptions to the crash reporter.
 * buildUrlPackage walks the view tree breadth-first through collectChildViews, which skips views
 * that isForbiddenPageView marks. buildElementPackage combines getViewName and getViewIndex. The
 * three global-attribute writers share one pattern: an empty attribute gets a fresh JSON object, a
 * JSON object gets one property added, and parse failures are swallowed. The two event-type
 * helpers return null outside the main process as reported by LogManager.
 */
@file:JvmName("LogUtilsKt")

package app.log4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.log3.LogManager
import app.utils.AppContext
import app.utils.toLongOrDefault

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.packages.nano.ClientLog
import com.velbeno.bugly.CrashReporter
import com.velbeno.drabelia.log.utils.LogSdkInnerException
import com.velbeno.drabelia.log.utils.LogSdkMockedException

import java.util.LinkedList

import kwai.lite.video.R

import logmodel.ViewModuleInfo as Module

import logutil.EventNameUtils as PageNames
import logutil.ViewTagUtils as ViewTags

import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage

import policy.Policy as UploadPolicy

/**
 * Kept as a function value, so each call asks LogManager again instead of freezing the flag when
 * the file loads.
 */
@JvmField
val isLogEnabled: () -> Boolean = { LogManager.isLogEnabled() }

@JvmField
val isDebugMode: () -> Boolean = { LogManager.isDebugMode() }

/**
 * Outside the main process the base name gets "_" and the main process name appended, e.g. base
 * "log" in a process whose main process is "app" gives "log_app".
 */
fun buildDatabaseName(): String {
    return if (LogManager.isMainProcess()) {
        LogManager.getDatabaseName()
    } else {
        LogManager.getDatabaseName() + "_" + LogManager.getMainProcessName()
    }
}

/**
 * Returns null when no name can be derived, so unnamed views produce no element. Button is tested
 * before TextView because Button extends TextView; swapping the checks would give buttons type 2
 * instead of 1. Any view that is none of the three gets 12.
 */
fun buildElementPackage(view: View): ClientEvent.ElementPackage? {
    val viewName = getViewName(view)
    if (viewName.length == 0) {
        return null
    }
    val elePackage = ClientEvent.ElementPackage()
    elePackage.name = viewName
    var type = 12
    if (view is Button) {
        type = 1
    } else if (view is TextView) {
        type = 2
    } else if (view is ImageView) {
        type = 4
    }
    elePackage.type = type
    // Comes from the cached index tag if present, else the position in the parent, or -1 without a
    // ViewGroup parent.
    elePackage.index = getViewIndex(view)
    return elePackage
}

/**
 * Only the exact uppercase names match; lowercase input, any other string or null gives null.
 * policyToString maps back the other way.
 */
fun String?.parseUploadPolicy(): UploadPolicy? {
    if (this != null) {
        when (this) {
            "DEFAULT" -> return UploadPolicy.DEFAULT
            "NORMAL" -> return UploadPolicy.NORMAL
            "DROP" -> return UploadPolicy.DROP
            "DELAY" -> return UploadPolicy.DELAY
        }
    }
    return null
}

// Parses every entry as a long (0 when unparsable) and drops the non-positive ones.
fun Array<String>.parseSortedLongs(): Array<Long> {
    if (this.isEmpty()) {
        return arrayOf()
    }
    val list = ArrayList<Long>()
    for (item in this) {
        list.add(item.toLongOrDefault())
    }
    // Example: ["5", "x", "-2", "3"] becomes [5, 0, -2, 3], then [5, 3]; input order is kept.
    list.removeAll { it <= 0L }
    return list.toTypedArray()
}

// Breadth-first search from the root view for the first view tagged with a log module.
fun buildUrlPackage(view: View?): ClientEvent.UrlPackage? {
    if (view == null) {
        return null
    }
    val linkedList = LinkedList<View>()
    // The search starts at the root, not at the given view, so any view in the same hierarchy
    // gives the same result.
    linkedList.add(view.rootView)
    while (!linkedList.isEmpty()) {
        // Taking from the head makes the list a FIFO queue, so shallower views are checked first.
        // Children are queued before the tag check, but returning on the first tagged view ends
        // the walk.
        val removed = linkedList.removeAt(0)
        collectChildViews(removed, linkedList)
        val module = ViewTags.getTag(removed, R.id.tag_log_view_module) as Module? ?: continue
        val urlPackage = ClientEvent.UrlPackage()
        urlPackage.page = module.page
        // page2 is set only when the module has a non-empty value; otherwise the package field is
        // left as constructed.
        if (!module.page2.isNullOrEmpty()) {
            urlPackage.page2 = module.page2
        }
        // Null subPages, params and identity become "", the same mapping that toUrlPackage uses.
        urlPackage.subPages = module.subPages ?: ""
        urlPackage.params = module.params ?: ""
        urlPackage.category = module.category
        urlPackage.pageType = module.pageType
        urlPackage.identity = module.identity ?: ""
        return urlPackage
    }
    return null
}

/**
 * Performs the same field mapping as buildUrlPackage, for a module that is already at hand.
 */
fun Module.toUrlPackage(): ClientEvent.UrlPackage {
    val urlPackage = ClientEvent.UrlPackage()
    urlPackage.params = this.params ?: ""
    urlPackage.subPages = this.subPages ?: ""
    urlPackage.category = this.category
    urlPackage.page = this.page
    if (!this.page2.isNullOrEmpty()) {
        urlPackage.page2 = this.page2
    }
    urlPackage.identity = this.identity ?: ""
    urlPackage.pageType = this.pageType
    return urlPackage
}

/**
 * Exported to Java as getEventType. Fields are checked in a fixed order, so a package holding both
 * a show and a click event reports "showEvent".
 */
@JvmName("getEventType")
fun getShowEventType(eventPackage: ClientEvent.EventPackage): String? {
    if (!LogManager.isMainProcess()) {
        return null
    }
    if (eventPackage.showEvent != null) {
        return "showEvent"
    } else if (eventPackage.clickEvent != null) {
        return "clickEvent"
    } else if (eventPackage.taskEvent != null) {
        return "taskEvent"
    } else if (eventPackage.launchEvent != null) {
        return "launchEvent"
    }
    return null
}

/**
 * An empty attribute becomes {"db_name": ...}. A JSON object gets the key added or replaced. A
 * non-object value such as an array leaves the attribute unchanged. Parse errors are caught and
 * also leave it unchanged.
 */
fun addDbNameAttr(event: ClientLog.ReportEvent?) {
    if (event == null || event.commonPackage == null) {
        return
    }
    try {
        if (event.commonPackage.globalAttr.isNullOrEmpty()) {
            val commonPackage = event.commonPackage
            val eventParams = JsonObject()
            eventParams.addProperty("db_name", buildDatabaseName())
            commonPackage.globalAttr = eventParams.toString()
        } else {
            val jsonElement = JsonParser.parseString(event.commonPackage.globalAttr)
            var globalAttrJson: String? = null
            val eventParams = jsonElement as? JsonObject
            if (eventParams != null) {
                eventParams.addProperty("db_name", buildDatabaseName())
                globalAttrJson = eventParams.toString()
            }
            val updateAttrJson = globalAttrJson
            if (!updateAttrJson.isNullOrEmpty()) {
                event.commonPackage.globalAttr = updateAttrJson
            }
        }
    } catch (e: Throwable) {
        // A malformed global attribute is left unchanged.
    }
}

/**
 * Same pattern as addDbNameAttr with key "heart_beat_key"; getHeartBeatKey reads it back.
 */
fun addHeartBeatKey(event: ClientLog.ReportEvent?, key: String) {
    if (event == null || event.commonPackage == null) {
        return
    }
    try {
        if (event.commonPackage.globalAttr.isNullOrEmpty()) {
            val commonPackage = event.commonPackage
            val eventParams = JsonObject()
            eventParams.addProperty("heart_beat_key", key)
            commonPackage.globalAttr = eventParams.toString()
        } else {
            val jsonElement = JsonParser.parseString(event.commonPackage.globalAttr)
            var globalAttrJson: String? = null
            val eventParams = jsonElement as? JsonObject
            if (eventParams != null) {
                eventParams.addProperty("heart_beat_key", key)
                globalAttrJson = eventParams.toString()
            }
            val updateAttrJson = globalAttrJson
            if (!updateAttrJson.isNullOrEmpty()) {
                event.commonPackage.globalAttr = updateAttrJson
            }
        }
    } catch (e: Throwable) {
        // A malformed global attribute is left unchanged.
    }
}

/**
 * Same pattern as addDbNameAttr with key "upload_channel", written on the receiver event.
 */
fun ClientLog.ReportEvent?.addUploadChannel(uploadChannelName: String?) {
    if (this == null || this.commonPackage == null) {
        return
    }
    try {
        if (this.commonPackage.globalAttr.isNullOrEmpty()) {
            val commonPackage = this.commonPackage
            val eventParams = JsonObject()
            eventParams.addProperty("upload_channel", uploadChannelName)
            commonPackage.globalAttr = eventParams.toString()
        } else {
            val jsonElement = JsonParser.parseString(this.commonPackage.globalAttr)
            var globalAttrJson: String? = null
            val eventParams = jsonElement as? JsonObject
            if (eventParams != null) {
                eventParams.addProperty("upload_channel", uploadChannelName)
                globalAttrJson = eventParams.toString()
            }
            val updateAttrJson = globalAttrJson
            if (!updateAttrJson.isNullOrEmpty()) {
                this.commonPackage.globalAttr = updateAttrJson
            }
        }
    } catch (e: Throwable) {
        // A malformed global attribute is left unchanged.
    }
}

/**
 * A cached index tag wins. Otherwise the view's position among its parent's children is used, and
 * -1 when the parent is not a ViewGroup, e.g. a detached view.
 */
fun getViewIndex(view: View): Int {
    val viewCacheIndex = ViewTags.getTag(view, R.id.tag_log_index) as Int?
    if (viewCacheIndex != null) {
        return viewCacheIndex
    }
    var viewIndex = -1
    val parent = view.parent
    if (parent is ViewGroup) {
        viewIndex = parent.indexOfChild(view)
    }
    return viewIndex
}

/**
 * Works like getShowEventType, for stat packages. "heartBeatEvent" is not among the names that
 * isKnownEventName accepts.
 */
fun getStatEventType(statPackage: StatPackage): String? {
    if (!LogManager.isMainProcess()) {
        return null
    }
    if (statPackage.videoStatEvent != null) {
        return "videoStatEvent"
    } else if (statPackage.appUsageStatEvent != null) {
        return "appUsageStatEvent"
    } else if (statPackage.audienceStatEvent != null) {
        return "audienceStatEvent"
    } else if (statPackage.heartBeatEvent != null) {
        return "heartBeatEvent"
    }
    return null
}

/**
 * Name priority is the explicit name tag, then non-empty TextView text, then contentDescription,
 * else "". An empty contentDescription also yields "", and buildElementPackage then drops the
 * view.
 */
fun getViewName(view: View): String {
    val valueName = ViewTags.getTag(view, R.id.tag_view_name) as String?
    if (valueName != null) {
        return valueName
    }
    if (view is TextView) {
        val text = view.text
        if (!text.isNullOrEmpty()) {
            return view.text.toString()
        }
    }
    val contentDescription = view.contentDescription
    if (contentDescription != null) {
        return contentDescription.toString()
    }
    return ""
}

/**
 * Any failure yields null. This covers non-object JSON and a missing key, where get returns null
 * and asString then throws.
 */
fun ClientLog.ReportEvent.getHeartBeatKey(): String? {
    if (commonPackage == null || commonPackage.globalAttr.isNullOrEmpty()) {
        return null
    }
    try {
        val heartBeatKey = JsonParser.parseString(commonPackage.globalAttr).asJsonObject.get("heart_beat_key")
        return heartBeatKey.asString
    } catch (e: Throwable) {
        return null
    }
}

/**
 * A non-empty page2 wins. Otherwise the numeric page is mapped through PageNames. A null package
 * or a null name gives "UNKNOWN2".
 */
fun getPageName(urlPackage: ClientEvent.UrlPackage?): String {
    if (urlPackage == null) {
        return "UNKNOWN2"
    }
    val pageName: String? = if (urlPackage.page2.isNullOrEmpty()) {
        PageNames.nameOf(urlPackage.page)
    } else {
        urlPackage.page2
    }
    return pageName ?: "UNKNOWN2"
}

/**
 * Exported to Java as matchesAny. It is false for a null or empty list and for a null or empty
 * name.
 */
@JvmName("matchesAny")
fun List<String>?.isInWhiteList(eventName: String?): Boolean {
    return this != null && (!this.isEmpty() && !eventName.isNullOrEmpty()) && this.contains(eventName)
}

/**
 * Only these seven fixed names count as known.
 */
fun String?.isKnownEventName(): Boolean {
    return this != null && listOf("showEvent", "clickEvent", "taskEvent", "launchEvent", "videoStatEvent", "appUsageStatEvent", "audienceStatEvent").contains(this)
}

/**
 * Inverse of shouldSample, so an empty or null name gives true here.
 */
fun Map<String, Float>?.shouldNotSample(eventName: String?): Boolean {
    return !shouldSample(eventName)
}

/**
 * A null context falls back to AppContext.context.
 */
fun Context?.orDefaultContext(): Context {
    return this ?: AppContext.context
}

fun policyToString(uploadPolicy: UploadPolicy?): String? {
    if (uploadPolicy == null) {
        return null
    }
    // The when needs no else branch because it lists every policy value.
    return when (uploadPolicy) {
        UploadPolicy.DEFAULT -> "DEFAULT"
        UploadPolicy.NORMAL -> "NORMAL"
        UploadPolicy.DROP -> "DROP"
        UploadPolicy.DELAY -> "DELAY"
    }
}

/**
 * Exported to Java as reportExceptionAlways. It uses LogManager's sample rate through the default
 * argument.
 */
@JvmName("reportExceptionAlways")
fun reportException(e: Throwable?, msg: String) {
    reportExceptionWithRate(e, msg)
}

/**
 * Java form of the default argument: mask bit 4 takes LogManager's rate in place of rate.
 */
fun reportException(e: Throwable?, msg: String, rate: Float, mask: Int) {
    // Example: mask 5 has bit 4 set, so LogManager's rate is used; mask 0 keeps the passed rate.
    reportExceptionWithRate(e, msg, if (mask and 4 != 0) LogManager.getSampleRate() else rate)
}

/**
 * Null exceptions and LogSdkMockedException are never reported. Others go out only when
 * Sampler.isHit(rate). A LogSdkInnerException is sent as is, and anything else is wrapped with
 * msg, so every report has that type.
 */
fun reportExceptionWithRate(e: Throwable?, msg: String, rate: Float = LogManager.getSampleRate()) {
    if (e != null && e !is LogSdkMockedException) {
        if (Sampler.isHit(rate)) {
            if (e is LogSdkInnerException) {
                CrashReporter.reportCatchException(e)
            } else {
                CrashReporter.reportCatchException(LogSdkInnerException(msg, e))
            }
        }
    }
}

/**
 * Exported to Java as getSampleRatio. It returns 1.0 for an empty name, a null or empty map, or a
 * missing entry, so unlisted events default to full rate.
 */
@JvmName("getSampleRatio")
fun Map<String, Float>?.getSampleRate(eventName: String?): Float {
    if (eventName == null || eventName.length == 0) {
        return 1.0f
    }
    if (this == null || this.isEmpty()) {
        return 1.0f
    }
    return this[eventName] ?: 1.0f
}

/**
 * Codes 1 to 9 have names. Any other value, including 0 and negatives, gives "UNKNOWN1".
 */
fun Int.getPageTypeName(): String {
    return when (this) {
        1 -> "APP"
        2 -> "HOME"
        3 -> "USER"
        4 -> "VIDEO"
        5 -> "LIVE_STREAM"
        6 -> "PAY"
        7 -> "ADS"
        8 -> "SEARCH"
        9 -> "IMAGE"
        else -> "UNKNOWN1"
    }
}

// Inside the content frame only the top-most child is visited; elsewhere all non-forbidden children.
fun collectChildViews(currView: View, children: MutableList<View>) {
    if (currView is ViewGroup) {
        // Example: a content frame with three children queues only the last, the one drawn on top.
        // The forbidden check is not applied to that child.
        if (currView is FrameLayout && currView.id == android.R.id.content) {
            if (currView.childCount > 0) {
                val child = currView.getChildAt(currView.childCount - 1)
                children.add(child)
            }
        } else {
            val childCount = currView.childCount
            for (i in 0 until childCount) {
                val child = currView.getChildAt(i)
                // Skipping a forbidden child also removes its whole subtree from buildUrlPackage's
                // search.
                if (child != null && !child.isForbiddenPageView()) {
                    children.add(child)
                }
            }
        }
    }
}

/**
 * An empty name is never sampled. A missing map, an empty map or an unlisted name is always
 * sampled. A listed name defers to Sampler.isSampled with its rate.
 */
fun Map<String, Float>?.shouldSample(eventName: String?): Boolean {
    if (eventName == null || eventName.length == 0) {
        return false
    }
    if (this == null || this.isEmpty()) {
        return true
    }
    val rate = this[eventName]
    return if (rate != null) Sampler.isSampled(rate) else true
}

/**
 * Any non-null value under this tag marks the view. The view's own getTag is read here, not
 * ViewTags.
 */
fun View.isForbiddenPageView(): Boolean {
    return this.getTag(R.id.tag_log_forbidden_page_show) != null
}

/**
 * True for null, or when the event carries neither an event package nor a stat package.
 */
fun ClientLog.ReportEvent?.isEmptyEvent(): Boolean {
    return this == null || (this.eventPackage == null && this.statPackage == null)
}
