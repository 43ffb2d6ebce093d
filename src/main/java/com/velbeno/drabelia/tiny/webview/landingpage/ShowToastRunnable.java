/*
 * Shared runnable that shows a long toast with a fixed string resource through the application
 * context, so it can still show after an activity has finished.
 */
package com.velbeno.drabelia.tiny.webview.landingpage;

import android.widget.Toast;

import app.system.AppEnvironment;

import kwai.lite.video.R;

public final class ShowToastRunnable implements Runnable {
    public static final ShowToastRunnable INSTANCE = new ShowToastRunnable();
    public ShowToastRunnable() { }

    @Override
    public final void run() {
        Toast.makeText(AppEnvironment.getApplication(), R.string.gcj, Toast.LENGTH_LONG).show();
    }
}
