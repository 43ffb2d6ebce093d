package app.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import talsatix.TalreRexIntents;

public final class BindCodeHelper {
    private BindCodeHelper() {
    }

    /**
     * Opens the screen a link names (the app's routes, then in-app activities that take it);
     * a link that names none opens the app's main page.
     */
    public static void dispatch(Intent intent, Activity activity) {
        Uri data = intent != null ? intent.getData() : null;
        Intent target = data != null ? TalreRexIntents.resolveOpenIntent(data.toString(), false, false, null) : null;
        if (target == null) {
            PluginManager.get(ITinyBusinessPlugin.class).startMainPage(activity);
            return;
        }
        // The link goes along as the raw data, with the incoming extras (a push's message id, server
        // key and provider), that the launch tracker reads the launch source from.
        activity.startActivity(target.putExtras(intent).putExtra("key_raw_data", data.toString()));
    }
}
