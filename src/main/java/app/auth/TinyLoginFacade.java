package app.auth;

import android.content.Context;

import app.activity.ActivityResultCallback;

import com.velbeno.drabelia.ioc.ITinyLoginPlugin;
import com.velbeno.utility.plugin.PluginManager;

/**
 * Login entry points for the rest of the app; the work is done by the ITinyLoginPlugin.
 */
public final class TinyLoginFacade {

    public static boolean isLoggedIn() {
        return TinyAuthStore.isLoggedIn();
    }

    /**
     * Opens the login screen; refer tells where the request came from. The callback, which may be
     * null, gets the screen's result code and data.
     */
    public static void login2(int refer, Context context, ActivityResultCallback callback) {
        PluginManager.get(ITinyLoginPlugin.class).login(refer, context, callback);
    }

    public static void logout2() {
        PluginManager.get(ITinyLoginPlugin.class).logout();
    }
}
