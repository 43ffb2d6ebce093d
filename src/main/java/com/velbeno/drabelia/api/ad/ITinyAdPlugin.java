/*
 * Plugin contract that stores and returns a ProviderInfo for the ad component.
 */
package com.velbeno.drabelia.api.ad;

import android.content.pm.ProviderInfo;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyAdPlugin extends Plugin {

    ProviderInfo getProviderInfo();

    void saveProviderInfo(ProviderInfo providerInfo);
}
