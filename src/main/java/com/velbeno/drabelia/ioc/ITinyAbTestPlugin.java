/*
 * Plugin contract with a single boolean query that takes no parameters.
 */
package com.velbeno.drabelia.ioc;

import com.velbeno.utility.plugin.Plugin;

public interface ITinyAbTestPlugin extends Plugin {
  //首次启动事件 ab 实验开关
  boolean enableNewLaunchEvent();
}
