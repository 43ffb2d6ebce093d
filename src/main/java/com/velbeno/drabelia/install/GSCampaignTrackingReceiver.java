/*
 * Broadcast receiver that logs each delivery, runs campaign tracking on the context, then hands
 * the intent to the install plugin.
 */
package com.velbeno.drabelia.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import assets.ActivityResourceHelper;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.ioc.IInstallPlugin;
import com.velbeno.utility.plugin.PluginManager;

public class GSCampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoLogHelper.logComponentOnReceive(this, context, intent);
        ActivityResourceHelper.handleCampaignTracking(context);
        // Forwarding needs both a non-null intent and an available plugin; the two steps above run
        // regardless.
        if (intent != null && PluginManager.get(IInstallPlugin.class).isAvailable()) {
            PluginManager.get(IInstallPlugin.class).gsCampaignTrackingReceive(context, intent);
        }
    }
}
