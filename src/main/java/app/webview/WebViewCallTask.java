/*
 * Runnable that, when run, passes its stored code, which may be null, to the view's
 * updateStatusBar.
 */
package app.webview;

import com.drabelia.android.syleVex.TalsaTix;

public final class WebViewCallTask implements Runnable {
    public final TalsaTix webView;
    public final Integer code;

    public WebViewCallTask(TalsaTix webView, Integer code) {
        this.webView = webView;
        this.code = code;
    }

    @Override
    public final void run() {
        webView.updateStatusBar(code);
    }
}
