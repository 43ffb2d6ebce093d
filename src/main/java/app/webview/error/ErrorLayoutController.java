/*
 * Switches a page between a web view and an error layout found in the same root view.
 * showErrorLayout hides the web view, fills the description and retry texts from YodaConfig and
 * shows the layout, while showWebView reverses both. The retry button reloads the web view.
 * showToast does not touch either view.
 */
package app.webview.error;

import android.view.View;
import android.widget.TextView;

import com.drabelia.android.syleVex.TalsaTix;
import com.kwai.library.widget.popup.toast.ToastUtil;

import kwai.lite.video.R;

import logging.DebugLog;

import app.webview.YodaConfig;

public class ErrorLayoutController {
   public final View rootView;
   public View errorLayout;
   public TalsaTix webView;

   public ErrorLayoutController(View rootView, TalsaTix webView) {
      this.rootView = rootView;
      // When webView is non-null the constructor uses this view at once, so the root must contain
      // it; a null web view skips the retry wiring.
      this.errorLayout = rootView.findViewById(R.id.tiny_error_layout);
      this.webView = webView;
      if(webView == null)
         return;
      this.errorLayout.findViewById(R.id.retry_btn).setOnClickListener(v -> reloadWebView());
   }

   private void reloadWebView() {
      this.webView.reload();
   }

   /**
    * errorCode is only logged; every code shows the same layout.
    */
   public void show404Page(int errorCode) {
      DebugLog.log(ErrorLayoutController.class.getSimpleName(), "show404Page for reason: " + errorCode);
      this.showErrorLayout();
   }

   public void showDefault404Page() {
      this.show404Page(9527);
   }

   public void showErrorLayout() {
      if(this.webView != null)
         this.webView.setVisibility(View.GONE);
      if(this.errorLayout != null) {
         TextView description = (TextView)this.errorLayout.findViewById(R.id.description);
         YodaConfig.Companion companion = YodaConfig.Companion;
         description.setText(companion.getErrorDescKey());
         ((TextView)this.errorLayout.findViewById(R.id.retry_btn)).setText(companion.getErrorRetryKey());
         this.errorLayout.setVisibility(View.VISIBLE);
      }
   }

   public void showToast(ToastPayload payload) {
      try {
         // Type "success" or "error" selects that style, and anything else shows an info toast.
         // Any Throwable, including one from a null payload, is swallowed.
         if("success".equals(payload.mType)) {
            ToastUtil.showSuccess(payload.mText);
         } else if("error".equals(payload.mType)) {
            ToastUtil.showError(payload.mText);
         } else {
            ToastUtil.showInfo(payload.mText);
         }
      } catch(Throwable ignored) {
      }
   }

   public void showWebView() {
      if(this.webView != null)
         this.webView.setVisibility(View.VISIBLE);
      if(this.errorLayout != null)
         this.errorLayout.setVisibility(View.GONE);
   }
}
