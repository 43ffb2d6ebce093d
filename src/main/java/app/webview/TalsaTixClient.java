/*
 * Routes WebView callbacks for a TalsaTix page into the view's callback, progress and URL methods,
 * and turns load, HTTP, SSL and render-process failures into named error reports. URL overrides go
 * first through the shouldHandleUrl hook and are then recorded on the view. The shared
 * pageLoadPending flag starts true. reportLoadError clears it, and it is set again after a
 * completed onPageFinished and by the pending task registered in the constructor. Callbacks
 * generally do nothing for views that are detached or are not a TalsaTix.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.sylevex.ui.SyleVexPage;
import app.utils.LocaleUtils;
import app.util3.ContextUtils;
import app.util3.WebFeatureFlags;
import app.webview.error.ErrorLayoutController;

import com.drabelia.android.syleVex.TalsaTix;
import com.kwai.middleware.azeroth.Azeroth2;

import app.switches.ConfigProvider;

import java.util.Objects;

import logging.DebugLog;

import monitor.WebViewMonitor;
import webview.PendingWebTask;
import app.pair.KotlinResult;
import app.pair.ExceptionsKt;

/**
 * Forwards load, error, SSL and render-process events to a TalsaTix. An error on the current
 * URL clears pageLoadPending, and that flag decides whether onPageFinished shows the web view.
 */
public class TalsaTixClient extends WebViewClient {
    /**
     * The view whose progress and error state onPageFinished reads; the other callbacks act on the
     * WebView passed to them instead.
     */
    public final TalsaTix talsaTix;
    /**
     * True while no error has been reported for the current URL; onPageFinished reveals the web
     * view only if it is still true.
     */
    public boolean pageLoadPending = true;

    /**
     * Reads the yoda_enable_webview_profiling switch on every call, giving false when the switch
     * is unset or no config provider exists.
     */
    public final boolean isProfilingEnabled() {
        ConfigProvider configProvider = Azeroth2.INSTANCE.getConfigProvider();
        if (configProvider == null) {
            return false;
        } else {
            return configProvider.getBoolean(null, "yoda_enable_webview_profiling", false);
        }
    }


    public TalsaTixClient(TalsaTix talsaTix) {
        this.talsaTix = talsaTix;
        // The dispatcher re-arms the page-finished handling when it is reset.
        talsaTix.addPendingTask(() -> new PendingWebTask() {

            @Override
            public void execute() {
                pageLoadPending = true;
            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based overload just defers to the platform default, so the shouldHandleUrl
        // hook and URL recording apply only to calls of the String overload.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
        // A true from shouldHandleUrl consumes the navigation without recording the URL; otherwise
        // the URL is recorded and the platform default decides.
        if (shouldHandleUrl(webView, url)) {
            return true;
        } else {
            notifyUrlLoad(webView, url);
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Hook for subclasses; returning false here lets every URL fall through to notifyUrlLoad.
     */
    public boolean shouldHandleUrl(final WebView webView, String url) {
        return false;
    }

    public final void notifyUrlLoad(WebView webView, String url) {
        if (ContextUtils.isViewDetached(webView)) {
            return;
        }
        // The source tag "override" sets this URL update apart from the one onPageStarted makes
        // with "page_started".
        if (webView instanceof TalsaTix) {
            ((TalsaTix) webView).updateCurrentUrl(url, "override");
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (ContextUtils.isViewDetached(webView)) {
            return;
        }
        // Errors from the older signature are reported as LOADING_ERROR with the raw error code
        // and the failing URL.
        reportLoadError(webView, errorCode, description, failingUrl, "LOADING_ERROR");
    }

    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (ContextUtils.isViewDetached(webView)) {
            return;
        }
        // HTTP errors reuse the status code as the error code. For example, a 404 on the current
        // URL reports NETWORK_ERROR with 404 and its reason phrase.
        int statusCode = webResourceResponse.getStatusCode();
        String reasonPhrase = webResourceResponse.getReasonPhrase();
        String uri = webResourceRequest.getUrl().toString();
        reportLoadError(webView, statusCode, reasonPhrase, uri, "NETWORK_ERROR");
    }


    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Both arguments may be null here: a null error gives code 0 and an empty description, and
        // a null request or URL gives an empty URL.
        int errorCode = webResourceError != null ? webResourceError.getErrorCode() : 0;
        CharSequence descriptionText;
        String description;
        if (webResourceError == null || (descriptionText = webResourceError.getDescription()) == null
                || (description = descriptionText.toString()) == null) {
            description = "";
        }
        Uri requestUrl;
        String uri;
        if (webResourceRequest == null || (requestUrl = webResourceRequest.getUrl()) == null
                || (uri = requestUrl.toString()) == null) {
            uri = "";
        }
        reportLoadError(webView, errorCode, description, uri, "LOADING_ERROR");
    }

    public final void reportLoadError(WebView webView, int errorCode, String description, String url, String errorType) {
        // Errors are ignored unless the view is a TalsaTix.
        if (!(webView instanceof TalsaTix)) {
            return;
        }
        TalsaTix tinyView = (TalsaTix) webView;
        // Only errors of the page currently shown are reported.
        if (Objects.equals(tinyView.getCurrentUrl(), url)) {
            // Clearing the flag before the callback means a later onPageFinished for this load
            // leaves the web view hidden.
            pageLoadPending = false;
            // Load errors pass TRUE as the last argument, while reportSslError passes FALSE.
            tinyView.onCallbackResult(errorType, Integer.valueOf(errorCode), description, Boolean.TRUE);
        }
    }


    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (!ContextUtils.isViewDetached(webView)) {
            if (webView instanceof TalsaTix) {
                if (isProfilingEnabled()) {
                    // Injects a frame counter that reports the FPS to the bridge once per second.
                    ((TalsaTix) webView).executeJavascript("const times = [];\nlet fps;\nlet lastTime = 0;\nlet recording = true;\n\nfunction refreshLoop() {\n  window.requestAnimationFrame(() => {\n    const now = performance.now();\n    while (times.length > 0 && times[0] <= now - 1000) {\n      times.shift();\n    }\n    times.push(now);\n    fps = times.length;\n    if (lastTime < now - 1000) {\n    __yodaBridge__.fpsUpdate(fps);\n    lastTime = now;\n    }\n    if (recording) {\n    refreshLoop();\n    }\n  });\n}\n\nrefreshLoop();");
                }
                TalsaTix tinyView = (TalsaTix) webView;
                // Marks the load as unfinished, calls the page's ready hook if it is defined,
                // resets page state and records the new URL with source page_started, then starts
                // monitoring and shows progress.
                tinyView.setPageLoadFinished(false);
                // The typeof guard keeps the script from throwing on pages that never define
                // __yodaBridgeReady__.
                tinyView.executeJavascript("typeof __yodaBridgeReady__ === 'function'  && __yodaBridgeReady__()");
                tinyView.onPageReset();
                tinyView.updateCurrentUrl(url, "page_started");
                WebViewMonitor.getInstance().onPageStarted(tinyView);
                tinyView.setProgressVisibility(true);
            }
        }
    }

    public void onPageFinished(final WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!ContextUtils.isViewDetached(webView)) {
            // Only a complete load with no error counts as finished; otherwise the progress bar is
            // just hidden and pageLoadPending keeps its value.
            if (this.talsaTix.getProgress() >= 100 && !this.talsaTix.hasLoadError()) {
                this.talsaTix.setProgressVisibility(false);
                this.talsaTix.setPageLoadFinished(true);
                // A finished about:blank is reported as ILLEGAL_URL with no code, and the web view
                // is not revealed.
                if (!TextUtils.equals("about:blank", url)) {
                    if (this.pageLoadPending) {
                        // Showing the web view is posted to the UI thread and quietly skipped when
                        // the controller or its error layout is null.
                        LocaleUtils.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                SyleVexPage yoda = talsaTix.getWebControllerImpl();
                                if (yoda != null) {
                                    ErrorLayoutController errorLayoutController = yoda.getYodaView();
                                    if (errorLayoutController != null) {
                                        errorLayoutController.showWebView();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    this.talsaTix.onCallbackResult("ILLEGAL_URL", null, "BLANK_PAGE, url:" + url, null);
                }
                // Both finished branches reset page state and re-arm pageLoadPending, so the next
                // navigation starts with no recorded error.
                this.talsaTix.onPageReset();
                this.pageLoadPending = true;
                return;
            }
            this.talsaTix.setProgressVisibility(false);
        }
    }

    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (!(webView instanceof TalsaTix)) {
            return true;
        }
        // A crashed renderer reports RENDER_CRASH with code 10000; any other exit reports
        // RENDER_KILL with 10001 and marks the view's render process as killed.
        if (renderProcessGoneDetail.didCrash()) {
            ((TalsaTix) webView).onCallbackResult("RENDER_CRASH", 10000, "", Boolean.TRUE);
            return true;
        }
        TalsaTix talsaTix = (TalsaTix) webView;
        talsaTix.onCallbackResult("RENDER_KILL", 10001, "", Boolean.TRUE);
        talsaTix.setRenderProcessKilled(true);
        // Returning true tells WebView the app has handled the loss, so the app process is not
        // taken down with the renderer.
        return true;

    }

    public WebResourceResponse shouldInterceptRequest(final WebView webView, WebResourceRequest webResourceRequest) {
        // Returning null lets WebView load the request itself; views other than TalsaTix always
        // get null.
        if (!(webView instanceof TalsaTix)) {
            return null;
        }
        String uri = webResourceRequest.getUrl().toString();

        DebugLog.log(getClass().getSimpleName(), "shouldInterceptRequest" + uri);
        // When the CORS cookie flag is on, cookies for each intercepted URL are set before the
        // response is looked up.
        if (WebFeatureFlags.isYodaCorsCookieEnabled()) {
            ((TalsaTix) webView).setCookie(uri);
        }

        // The response comes from the url form (whitelisted resources); a failure is only logged
        // for main-frame requests.
        Object result;
        try {
            // Delegates to the String overload of shouldInterceptRequest; any throwable is
            // captured as a failed result instead of escaping into WebView.
            result = KotlinResult.constructor_impl(shouldInterceptRequest(webView, uri));
        } catch (Throwable throwable) {
            result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(throwable));
        }
        Throwable exception = KotlinResult.exceptionOrNull_impl(result);
        if (exception == null) {
            return (WebResourceResponse) result;
        }
        // Failures are logged only for main-frame requests; every failure returns null so WebView
        // loads the request itself.
        if (webResourceRequest.isForMainFrame()) {
            DebugLog.log("TalreRexVieClient", "request.isForMainFrame, Exception:" + exception.getMessage());
        }
        return null;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The error is reported before super runs, and the default handling in super cancels the
        // load.
        reportSslError(webView, sslError);
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    public final boolean reportSslError(WebView webView, SslError sslError) {
        Integer primaryError;
        if (!(webView instanceof TalsaTix)) {
            return false;
        }
        TalsaTix talsaTix = (TalsaTix) webView;
        // A null SslError still reports SSL_ERROR, with a null code and an empty message.
        if (sslError != null) {
            primaryError = Integer.valueOf(sslError.getPrimaryError());
        } else {

            primaryError = null;
        }

        String message;
        if (sslError != null) {
            message = sslError.toString();
        } else {
            message = null;
        }
        if (message == null) {
            message = "";
        }
        talsaTix.onCallbackResult("SSL_ERROR", primaryError, message, Boolean.FALSE);
        return false;
    }
}
