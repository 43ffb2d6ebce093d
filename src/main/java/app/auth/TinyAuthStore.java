package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.system.AppEnvironment;

/**
 * The signed-in user's credentials, kept in SharedPreferences. Signed in means a token is stored.
 */
public final class TinyAuthStore {
    public static final TinyAuthStore INSTANCE = new TinyAuthStore();
    public static final String PREFS_NAME = "tiny_auth";

    private TinyAuthStore() {
    }

    public static SharedPreferences getPrefs() {
        return AppEnvironment.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return getString("token", "");
    }

    public static String getId() {
        return getString("id", "");
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }
}
