/*
 * Stand-in, not the app's code: part of the maker's widget library (styled toasts), which is not
 * served by any registry. Only the members the app calls; each shows a plain Toast.
 */
package com.kwai.library.widget.popup.toast;

import android.widget.Toast;

import app.system.AppEnvironment;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showInfo(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        Toast.makeText(AppEnvironment.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
