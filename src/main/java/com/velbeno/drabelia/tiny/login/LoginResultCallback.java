package com.velbeno.drabelia.tiny.login;

import android.content.Intent;

import app.activity.ActivityResultListener;

import com.velbeno.drabelia.tiny.login.activity.LoginCallback;

public final class LoginResultCallback implements ActivityResultListener {
    public final LoginCallback callback;

    public LoginResultCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onResult(resultCode, data);
        }
    }
}
