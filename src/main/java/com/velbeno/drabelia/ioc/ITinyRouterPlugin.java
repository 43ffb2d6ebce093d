/*
 * Plugin contract answering whether a given activity is the router activity.
 */
package com.velbeno.drabelia.ioc;

import android.app.Activity;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyRouterPlugin extends Plugin {
  boolean isRouterActivity(Activity activity);
}
