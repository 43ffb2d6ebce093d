/*
 * Adapts a caller's result callback to the activity result listener that login() passes along with
 * request code 513. The request code is dropped, and the result code and data are forwarded.
 */
package com.velbeno.drabelia.tiny.login;

import android.content.Intent;

import app.activity.ActivityResultListener;

import app.activity.ActivityResultCallback;

public final class LoginResultCallback implements ActivityResultListener {
    public final ActivityResultCallback callback;

    public LoginResultCallback(ActivityResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback loginCallback = this.callback;
        // A null callback is allowed, and the result is then ignored.
        if (loginCallback != null) {
            loginCallback.onActivityResult(resultCode, data);
        }
    }
}
