/*
 * Declares a plugin contract mirroring a push service's create, intent handling, new-token and
 * destroy callbacks.
 */
package com.velbeno.drabelia.api.push;

import android.content.Intent;

import com.velbeno.utility.plugin.Plugin;

public interface FirebaseServicePlugin extends Plugin {
    void onCreate();

    void handleIntent(Intent intent);

    void onNewToken(String token);

    void onDestroy();
}
