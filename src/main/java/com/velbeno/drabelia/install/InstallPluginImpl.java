package com.velbeno.drabelia.install;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.SingleInstallBroadcastReceiver;
import com.velbeno.drabelia.ioc.IInstallPlugin;

/**
 * Hands the store's install-referrer broadcast to the attribution SDK, which keeps the referrer
 * for its install report.
 */
public final class InstallPluginImpl implements IInstallPlugin {

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void gsCampaignTrackingReceive(Context context, Intent intent) {
        new SingleInstallBroadcastReceiver().onReceive(context, intent);
    }
}
