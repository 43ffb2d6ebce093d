/*
 * Plugin contract with one no-argument call for creating push channels.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyCorePushPlugin extends Plugin {
  void createPushChannelsAfterKillProgress();
}
