/*
 * Handles the outcome of a login started from the login screen. It logs the result and hides that
 * screen's progress bar. On failure it shows a long toast with the given message, or with a
 * default string when the message is null or empty.
 */
package com.velbeno.drabelia.tiny.login.activity;

import android.view.View;
import android.widget.Toast;

import app.common.DimenUtil;

import app.system.AppEnvironment;

import kwai.lite.video.R;

public final class LoginToastCallback implements TinyLoginActivity.LoginCallback {
    public final TinyLoginActivity activity;

    public LoginToastCallback(TinyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        TinyLoginActivity.LoginCallback.LoginResultReporter.reportLoginResult(isSuccess);
        View view = this.activity.progressBar;
        // The progress bar is null if the view was not found in the layout.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (!isSuccess) {
            String message2 = message;
            if (message2 == null || message2.length() == 0) {
                message2 = DimenUtil.getString(R.string.gcw);
            }
            Toast.makeText(AppEnvironment.getApplication(), message2, Toast.LENGTH_LONG).show();
        }
    }
}
