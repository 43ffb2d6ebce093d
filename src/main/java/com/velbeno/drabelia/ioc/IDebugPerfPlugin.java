/*
 * Plugin contract declaring one hook that receives a Context and returns nothing.
 */
package com.velbeno.drabelia.ioc;

import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

public interface IDebugPerfPlugin extends Plugin {
  void hookLoadedApkClassLoader(Context context);
}
