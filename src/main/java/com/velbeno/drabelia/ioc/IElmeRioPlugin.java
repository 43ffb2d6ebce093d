/*
 * Plugin contract with one callback that receives an untyped target object.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface IElmeRioPlugin extends Plugin {
  void onBaseInitTaskExecute(Object target);
}
