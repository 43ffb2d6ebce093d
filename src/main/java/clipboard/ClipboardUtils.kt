/*
 * Reads and clears the system clipboard and keeps the compiled patterns that clipboard text is
 * matched against. getClipboardManager caches the clipboard service in a weak reference, and both
 * clearClipboard and readClipboardDelayed use it. readClipboardDelayed waits four seconds and
 * fetches the manager on a scheduler chosen by API level. It then reads plain text on the main
 * scheduler through ClipboardTextMapper. The pattern list is built lazily from the custom source
 * if one is set, or from the default otherwise, and setCustomPattern empties it so that the next
 * getPatterns call compiles again.
 */
package clipboard

import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.util.StringUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import scheduler.BizScheduler

internal object ClipboardUtils {

    /**
     * Filled on the first getPatterns call after start or after setCustomPattern.
     */
    private val patterns = arrayListOf<Pattern>()
    /**
     * Matches "Vexa" at the start, an optional '#', and then either exactly 8 letters or digits or
     * exactly 9 digits before the end, so "Vexa#ab12CD34" and "Vexa123456789" match but
     * "Vexa1234567890" does not.
     */
    private const val defaultPattern = "^Vexa(#)?([a-zA-Z0-9]{8}\$|[0-9]{9}\$)"
    /**
     * Volatile so that a reference stored by one thread is seen by the others; if the manager is
     * collected, the next lookup fetches the service again.
     */
    @Volatile
    private var clipboardRef: WeakReference<ClipboardManager>? = null
    private var customPattern: String? = null

    @JvmStatic
    fun getPatterns(): ArrayList<Pattern> {
        // Returns the shared list itself, so callers see later clears; after this call it holds
        // one pattern.
        if (patterns.isNotEmpty()) {
            return patterns
        }
        patterns.add(Pattern.compile(getPatternSource()))
        return patterns
    }

    @JvmStatic
    fun setCustomPattern(pattern: String?) {
        customPattern = pattern
        // Compilation is deferred to the next getPatterns call; a null argument falls back to the
        // default source.
        patterns.clear()
    }

    @JvmStatic
    fun getPatternSource(): String {
        return customPattern ?: defaultPattern
    }

    @JvmStatic
    fun clearClipboard(application: Application) {
        val clipboardManager = getClipboardManager(application) ?: return
        // The empty plain-text clip overwrites the content on every API level, and from API 28 the
        // primary clip is also cleared outright.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip()
        }
    }

    @JvmStatic
    fun readClipboardDelayed(application: Application): Observable<String> {
        // If no manager can be obtained, the !! throws inside map and the stream ends with an
        // error instead of a value.
        return Observable.just(1)
                .delay(4000L, TimeUnit.MILLISECONDS)
                .observeOn(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                    BizScheduler.legacy else BizScheduler.main)
                .map { getClipboardManager(application)!! }
                .observeOn(BizScheduler.main)
                .map(ClipboardTextMapper)
    }

    @JvmStatic
    fun getClipboardManager(application: Application): ClipboardManager? {
        val ref = clipboardRef
        // A live cached manager is returned without a service lookup, while a cleared reference
        // falls through to the lookup.
        if (ref != null) {
            ref.get()?.let { return it }
        }
        var clipboardManager: ClipboardManager? = null
        // Any throwable from the lookup or the cast leaves null, and null is returned without
        // being cached.
        try {
            clipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        } catch (ignore: Throwable) {
        }
        if (clipboardManager != null) {
            clipboardRef = WeakReference(clipboardManager)
        }
        return clipboardManager
    }

    @JvmStatic
    fun readClipboardText(manager: ClipboardManager): String {
        // Returns "" when there is no clip, when reading primaryClip throws, when there is no
        // description, or when the first MIME type is not text/plain; otherwise only the first
        // item's text is used.
        if (!manager.hasPrimaryClip()) return ""
        val clipData = try {
            manager.primaryClip
        } catch (ignore: Throwable) {
            null
        } ?: return ""
        val description = clipData.description ?: return ""
        val mimeType = (if (description.mimeTypeCount > 0) description.getMimeType(0) else null)
        return if (ClipDescription.MIMETYPE_TEXT_PLAIN == mimeType) {
            StringUtils.toStringOrEmpty(clipData.getItemAt(0)?.text)
        } else ""
    }

    /**
     * Adapts readClipboardText to an Rx Function so it can be passed to map.
     */
    object ClipboardTextMapper : Function<ClipboardManager, String> {
        override fun apply(t: ClipboardManager): String {
            return readClipboardText(t)
        }
    }
}
