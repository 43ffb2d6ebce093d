/*
 * Drives one activity page that hosts a lazily built TalsaTix web view. onCreate runs a fixed
 * sequence: resize helper, GlobalConfig notice, config binding, status-bar spacer layout, subclass
 * setup, then loading launchedUrl. Each lifecycle callback publishes its name on pageSubject.
 * Subclasses can supply the web view through createWebView and add setup in initWebView, while
 * syleVexConfig.titleMode decides the spacer and system bar style.
 */
package app.sylevex.ui

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import app.common.ResourceUtils
import app.config.GlobalConfig
import app.util3.ContextUtils
import app.webview.YodaConfig
import app.webview.error.ErrorLayoutController
import app.webview.error.StatusBarHelper
import com.drabelia.android.syleVex.TalsaTix
import com.drabelia.android.syleVex.util.TalsaTixAdjustResizeHelper
import io.reactivex.subjects.PublishSubject
import kwai.lite.video.R

open class SyleVexPage(
    val activity: Activity,
    val launchedUrl: String,
    val syleVexConfig: YodaConfig,
) : TinyLifecycle {

    /**
     * A PublishSubject delivers only events emitted after subscription, so observers must
     * subscribe before onCreate to see "create".
     */
    open val pageSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * In onCreate the first read of webView is bindConfig, so createWebView runs there.
     */
    private val webViewLazy = lazy { createWebView() }

    open fun createWebView():TalsaTix {
        val webView=TalsaTix(activity)
        return webView
    }

    private val yodaRootLazy = lazy {
        // tiny_yoda_root must be in the activity's content view by first access, and building this
        // also builds the web view.
        ErrorLayoutController(activity.findViewById(R.id.tiny_yoda_root), webView)
    }

    val webView: TalsaTix
        get() = webViewLazy.value

    val yodaRootView: ErrorLayoutController
        get() = yodaRootLazy.value

    val yodaView: ErrorLayoutController
        get() = yodaRootView

    override fun onCreate() {
        // runCatching discards any exception here and around initWebView, so the URL still loads
        // after such a failure.
        kotlin.runCatching {
            TalsaTixAdjustResizeHelper.attach(activity)
        }
        GlobalConfig.instance.onPageCreate(activity,launchedUrl)
        bindConfig()
        layoutStatusSpace()
        kotlin.runCatching {
            initWebView()
        }
        loadLaunchUrl()
        pageSubject.onNext("create")
    }

    fun bindConfig() {
        webView.bindWebController(this, syleVexConfig)
    }

    override fun onStart() {
        pageSubject.onNext("start")
    }

    override fun onResume() {
        pageSubject.onNext("resume")
    }

    override fun onPause() {
        pageSubject.onNext("pause")
    }

    override fun onStop() {
        pageSubject.onNext("stop")
    }

    override fun onDestroy() {
        pageSubject.onNext("destroy")
    }

    open fun initWebView() {

    }

    /**
     * 设置状态栏占位的高度，并按标题模式显示或隐藏
     */
    fun layoutStatusSpace() {
        val statusSpace = findStatusSpace() ?: return
        // The spacer's parent must supply LinearLayout params, or this cast throws.
        val layoutParams = statusSpace.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ContextUtils.getStatusBarHeight(activity)
        statusSpace.layoutParams = layoutParams
        applyStatusBarMode(syleVexConfig.titleMode, statusSpace)
    }

    fun findStatusSpace(): View? {
        return activity.findViewById(R.id.tiny_status_space)
    }

    /**
     * 按标题模式设置状态栏占位和状态栏样式
     */
    fun applyStatusBarMode(mode: String, statusSpace: View) {
        // An unmatched mode changes nothing and leaves the spacer's layout-defined visibility.
        // "none" only hides the spacer and passes true to StatusBarHelper, while "fixed" and
        // "default" also apply immersive flags and differ only in showing the spacer.
        when (mode) {
            "none" -> {
                StatusBarHelper.update(activity.window, true)
                statusSpace.visibility = View.GONE
            }
            "fixed" -> {
                applyImmersiveFlags()
                statusSpace.visibility = View.GONE
                StatusBarHelper.update(activity.window, false)
            }
            "default" -> {
                applyImmersiveFlags()
                statusSpace.visibility = View.VISIBLE
                StatusBarHelper.update(activity.window, false)
            }
        }
        if (mode == "fixed") {
            applyImmersiveFlags()
            statusSpace.visibility = View.GONE
            StatusBarHelper.update(activity.window, false)
        }
    }

    open fun getStatusBarHeight(): Int {
        // Uses the Dp helper, unlike the spacer height in layoutStatusSpace.
        return ContextUtils.getStatusBarHeightDp(activity)
    }

    open fun getActionBarHeight(): Int {
        val value = TypedValue()
        ResourceUtils.getValue(activity.getResources(), R.dimen.ar_, value, true)
        // complexToFloat takes the raw dimension value without converting units, and toInt
        // truncates it, so 44.5 becomes 44.
        return TypedValue.complexToFloat(value.data).toInt()
    }

    // 仅在只有全屏标志时，改为布局延伸到状态栏下
    private fun applyImmersiveFlags() {
        with(activity.window.decorView) {
            if (systemUiVisibility == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                // The replacement drops FULLSCREEN, so the status bar shows while content still
                // lays out beneath it.
                activity.window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
    }

    fun loadLaunchUrl() {
        webView.loadUrl(launchedUrl, syleVexConfig.params)
    }

}
