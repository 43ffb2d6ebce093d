/*
 * Contract implemented by TinyAppsFlyerPluginImpl, which stores the given URI in ConversionStore.
 */
package com.velbeno.drabelia.ioc;

import android.net.Uri;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyAppsFlyerPlugin extends Plugin {
  void onUriRouterActivityCreated(Uri uri);
}
