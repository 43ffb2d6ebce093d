/*
 * Declares a plugin contract for router activities: recognising them, create and finish
 * notifications, sharing to IM friends, and registering two DFM protocols.
 */
package com.velbeno.drabelia.api.router;

import android.app.Activity;

import com.velbeno.utility.plugin.Plugin;

public interface RouterPlugin extends Plugin {


    boolean isRouterActivity(Activity activity);

    void shareToImFriend(Activity activity);

    void onUriRouterActivityCreated(Activity activity);

    void onActivityFinish(Activity activity);

    void registerConsumeSocialDFMProtocol();

    void registerQRCodeDFMProtocol();
}
