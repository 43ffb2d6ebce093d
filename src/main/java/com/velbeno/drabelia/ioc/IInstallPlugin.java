/*
 * Plugin contract that the campaign receiver forwards non-null intents to, after checking
 * isAvailable.
 */
package com.velbeno.drabelia.ioc;

import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.plugin.Plugin;

public interface IInstallPlugin extends Plugin {
    void gsCampaignTrackingReceive(Context context, Intent intent);
}
