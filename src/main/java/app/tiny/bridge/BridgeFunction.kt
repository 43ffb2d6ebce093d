/*
 * Serves as the base for web bridge calls whose JSON data is parsed into a typed params object.
 * handler drops calls that have no web view, parses the data through convert, and queues a
 * HandlerTask on DelayedExecutor. The task finds the view's activity and calls the subclass's
 * handle. Failures become error results through generateErrorResult.
 */
package app.tiny.bridge

import androidx.fragment.app.FragmentActivity
import app.bridge.BaseBridgeFunction
import app.common.DelayedExecutor
import app.utils.ShareBackLinkChecker
import com.drabelia.android.syleVex.TalsaTix
import com.drabelia.android.syleVex.bridge.SyleVexException
import com.velbeno.drabelia.safemode.TinySafeModeImitationException
import net.ellazo.GsonHolder
import java.lang.reflect.ParameterizedType

abstract class BridgeFunction<PARAMS> : BaseBridgeFunction() {

    override fun getCommand(): String {
        return commandName()
    }

    override fun getNamespace(): String {
        return namespaceName()
    }

    /**
     * Parses the JSON data into the class given as this subclass's type argument.
     */
    open fun convert(data: String?): PARAMS? {
        return data?.let {
            // The type argument is read from the direct superclass, so a subclass must extend
            // BridgeFunction with a concrete class, such as BridgeFunction<ColorParams>. A null
            // data string skips this step and gives null params.
            val superType = this::class.java.genericSuperclass ?: return null
            val type = (superType as ParameterizedType)
                .actualTypeArguments[0] as Class<PARAMS>

            val params = GsonHolder.getGson().fromJson(it, type)
            params as PARAMS?
        }
    }

    override fun handler(
        webView: TalsaTix?,
        cmd: String?,
        namespace: String?,
        data: String?,
        callbackId: String?
    ) {
        // Without a web view no result can be sent, so the call is dropped with no callback.
        if (webView == null) return

        // Parsing happens before the task is queued, so a JSON error comes out here in handler
        // rather than through the task's error result.
        val params = convert(data)

        DelayedExecutor.execute(HandlerTask(webView, this, cmd, namespace, callbackId, params))
    }

    class HandlerTask<P>(
        private val view: TalsaTix,
        private val function: BridgeFunction<P>,
        private val cmd: String?,
        private val namespace: String?,
        private val callbackId: String?,
        private val params: P?,
    ) : Runnable {
        override fun run() {
            val activity = ShareBackLinkChecker.getActivity(view)

            // Error code 125002 is reported when the view's activity is missing or is not a
            // FragmentActivity, and handle is then not called.
            if (activity !is FragmentActivity) {
                function.generateErrorResult(
                    view,
                    cmd,
                    namespace,
                    125002,
                    "Activity null",
                    callbackId,
                )
                return
            }

            runCatching {
                function.handle(activity, view, cmd, namespace, params, callbackId)
            }
                .onFailure {
                    // This exception is rethrown out of run instead of being reported to the page
                    // as an error result.
                    if (it is TinySafeModeImitationException) {
                        throw it
                    }
                    // SyleVexException supplies its own result code; other failures report
                    // 125002.
                    function.generateErrorResult(
                        view,
                        cmd,
                        namespace,
                        if (it is SyleVexException) it.result else 125002,
                        it.message,
                        callbackId,
                    )
                }
        }
    }

    abstract fun commandName(): String

    abstract fun namespaceName(): String

    /**
     * Handles the call with [params] parsed from the JSON data.
     * Called only when the web view's activity is a [FragmentActivity].
     */
    abstract fun handle(
        activity: FragmentActivity,
        webView: TalsaTix,
        cmd: String?,
        namespace: String?,
        params: PARAMS?,
        callbackId: String?,
    )
}
