/*
 * Copies the URI that opened the router activity into the shared ConversionStore singleton; a null
 * URI leaves the store unchanged.
 */
package com.velbeno.drabelia.init.tasks.appsflyer;

import android.net.Uri;

import com.velbeno.drabelia.ioc.ITinyAppsFlyerPlugin;

import tiny.attribution.ConversionStore;

public final class TinyAppsFlyerPluginImpl implements ITinyAppsFlyerPlugin {

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onUriRouterActivityCreated(Uri uri) {
        ConversionStore conversionStore = ConversionStore.InstanceHolder.INSTANCE;
        if (uri != null) {
            conversionStore.setInvokeUrl(uri.getScheme() + "://" + uri.getHost() + uri.getPath());
            conversionStore.setSavedDeepLink(uri.toString());
            conversionStore.setFirstLaunch(uri.getScheme() == null);
        }
    }
}
