/*
 * Handles fullscreen video and file input requests for web pages, using the activity found for the
 * TalsaTix view at construction. onShowCustomView lays the video view over the window's decor view
 * and saves the orientation and system UI flags, which onHideCustomView restores. A file request
 * stores the page's callback and launches a GET_CONTENT chooser with request code 200. The host
 * activity must pass its result to handleChooserResult, which returns one file Uri, or none,
 * through deliverFileChoice. Progress updates go to the TalsaTix view only while it is attached.
 */
package com.drabelia.android.syleVex

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import logging.DebugLog
import app.file.UriUtils
import app.util3.ContextUtils
import com.kwai.middleware.azeroth.Azeroth2
import java.io.File

open class TalreRexChromeClient(private val talsaTix: TalsaTix) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * When this is null, the fullscreen and chooser methods do nothing; exitFullscreen clears it,
     * so every later call becomes a no-op.
     */
    private var activity: Activity? = null
    private var multiFileCallback: ValueCallback<Array<Uri>>? = null
    private var singleFileCallback: ValueCallback<Uri>? = null
    private var savedOrientation = 0
    private var savedSystemUiVisibility = 0

    init {
        activity = ContextUtils.findViewActivity(talsaTix)
    }

    fun exitFullscreen() {
        onHideCustomView()
        activity = null
    }

    /**
     * Returning true tells WebView this client owns the request and will answer uploadMsg itself.
     */
    override fun onShowFileChooser(view: WebView?, uploadMsg: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
        val acceptType = pickAcceptType(fileChooserParams.acceptTypes)
        openChooser(view, acceptType, fileChooserParams.isCaptureEnabled, uploadMsg, null)
        return true
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
        openChooser(talsaTix, pickAcceptType(null), false, null, uploadMsg)
    }

    final override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        openChooser(talsaTix, acceptType, TextUtils.equals("camera", capture), null, uploadMsg)
    }

    /**
     * A 1x1 bitmap whose only pixel is 0, which is fully transparent in ARGB_8888, replaces the
     * default video poster.
     */
    override fun getDefaultVideoPoster() = Bitmap.createBitmap(intArrayOf(0), 1, 1, Bitmap.Config.ARGB_8888)

    override fun onHideCustomView() {
        activity?.run {
            // With a destroyed activity nothing is restored, and the stored callback is not
            // notified.
            if (ContextUtils.isActivityDestroyed(this)) return
            customView?.let {
                // Remove the custom view
                (window.decorView as FrameLayout).removeView(it)
                customView = null
                // Restore the old system visibility...
                window.decorView.systemUiVisibility = savedSystemUiVisibility
                // and the old orientation
                requestedOrientation = savedOrientation
            }
            // The callback is notified even when no custom view was recorded.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        when (view) {
            is TalsaTix -> {
                if (!ContextUtils.isViewDetached(view)) {
                    view.setLoadingProgress(newProgress)
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        when (view) {
            is TalsaTix -> {
                ContextUtils.isViewDetached(view)
            }
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // If a custom view is already shown, hide it instead
        customView?.also {
            onHideCustomView()
            return
        }

        activity?.run {
            if (ContextUtils.isActivityDestroyed(this)) return
            customView = view

            savedSystemUiVisibility = window.decorView.systemUiVisibility
            customViewCallback = callback

            (window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))

            savedOrientation = requestedOrientation

            // Int.MIN_VALUE means no orientation is pending, so the current orientation is kept.
            if (talsaTix.getPendingVideoFullScreenOrientation() != Int.MIN_VALUE) {
                requestedOrientation = talsaTix.getPendingVideoFullScreenOrientation()
            }
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    fun handleChooserResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the request code used by startFileChooser is handled here; other codes return false
        // untouched.
        if (200 != requestCode) {
            return false
        }

        // Without an activity it returns false, and the stored callbacks stay unanswered.
        val context = activity ?: return false
        if (resultCode == Activity.RESULT_OK && data != null) {
            val result = data.data

            // 内部存储文件不接受; the page's input is answered with no file.
            if (isSafeUri(result)) {
                deliverFileChoice()
                return false
            }
            // READ_MEDIA_IMAGES is checked on API 33 and later, READ_EXTERNAL_STORAGE before that;
            // without the permission, no file is delivered.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                // Any exception from path resolution becomes null, which leads to an empty answer.
                val path = runCatching { UriUtils.getFilePath(activity, result) }.getOrNull()
                if (path == null || TextUtils.isEmpty(path)) {
                    deliverFileChoice()
                    return false
                }
                // The page receives a file Uri built from the resolved path rather than the Uri
                // the chooser returned.
                deliverFileChoice(arrayOf(Uri.fromFile(File(path))))
            }
        }
        // After a delivery, the answered callback is already null, so this call answers only a
        // callback still waiting, or logs; a cancelled pick or missing data gets a null answer
        // here.
        deliverFileChoice()
        return true
    }

    fun openChooser(view: WebView?, acceptType: String?, capture: Boolean, uploadMsg: ValueCallback<Array<Uri>>?, uploadMsg2: ValueCallback<Uri>?) {
        try {
            // Only TalsaTix views open the chooser; any error while launching is discarded.
            when (view) {
                is TalsaTix -> {
                    startFileChooser(acceptType, uploadMsg, uploadMsg2)
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun pickAcceptType(acceptTypes: Array<String>?): String {
        if (acceptTypes != null && acceptTypes.isNotEmpty()) {
            for (acceptType in acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    return acceptType
                }
            }
        }
        return "*/*"
    }

    fun isInternalFile(uri: Uri): Boolean {
        Azeroth2.INSTANCE.run {
            val pfd = getContext().contentResolver.openFileDescriptor(uri, "r")
            pfd?.use {
                // Resolving /proc/self/fd/<fd> gives the real path of the file behind the opened
                // descriptor, whatever Uri form the chooser returned.
                val path = File("/proc/self/fd/" + it.fd).canonicalPath
                val dataDir = getContext().applicationInfo.dataDir
                // Both the raw and the canonical data directory are compared, so either spelling
                // of the path matches.
                return path.startsWith(dataDir) || path.startsWith(File(dataDir).canonicalPath)
            }
        }
        // A null descriptor means the file is treated as not internal.
        return false
    }

    fun isSafeUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        var isSafe = false
        try {
            // Any exception while opening or resolving leaves the result false.
            isSafe = isInternalFile(uri)
        } catch (ignore: Exception) {
        }
        return isSafe
    }

    /**
     * 拉起系统文件列表
     */
    fun startFileChooser(acceptType: String?, uploadMsg: ValueCallback<Array<Uri>>?, uploadMsg2: ValueCallback<Uri>?) {
        // A new request replaces any earlier callbacks that were not yet answered.
        multiFileCallback = uploadMsg
        singleFileCallback = uploadMsg2
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = acceptType
        // Without an activity, no chooser is started, but the callbacks remain stored.
        activity?.run {
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 200)
        }
    }

    fun deliverFileChoice(data: Array<Uri>? = null) {
        if (singleFileCallback != null || multiFileCallback != null) {
            // The multi-file callback takes priority and gets the whole array; only when it is
            // null does the single callback get the first Uri, or null for a null or empty array.
            // Only the callback that was answered is cleared.
            multiFileCallback?.apply {
                onReceiveValue(data)
                multiFileCallback = null
            } ?: kotlin.run {
                singleFileCallback?.apply {
                    val singleData = data?.let {
                        if (it.isEmpty()) {
                            null
                        } else {
                            data[0]
                        }
                    }
                    onReceiveValue(singleData)
                }
                singleFileCallback = null
            }
        } else {
            DebugLog.log("TalreRexChromeClient", "on file Choosed but callback is null.")
        }
    }
}
