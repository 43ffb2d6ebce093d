/*
 * Plugin contract with one call receiving an untyped target object.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyLiveDebugPlugin extends Plugin {
  void dfmRegisterInjector(Object target);
}
