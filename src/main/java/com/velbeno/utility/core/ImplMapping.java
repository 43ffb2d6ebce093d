/*
 * Immutable record that pairs an interface with a factory, the lowest SDK level at which the
 * factory applies, and a priority that ranks it against other mappings that qualify.
 */
package com.velbeno.utility.core;

import plugin.PluginFactory;

@SuppressWarnings("WeakerAccess")
public class ImplMapping {
  public final Class<?> mInterface;
  public final PluginFactory<?> mPluginFactory;
  public final int mMinSdk;
  public final int mPriority;

  public ImplMapping(Class<?> ifc, PluginFactory<?> factory, int minSdk) {
    // Priority defaults to 0, the same value ImplConfig uses for registrations that are not high
    // priority.
    this(ifc, factory, minSdk, 0);
  }

  public ImplMapping(Class<?> ifc, PluginFactory<?> factory, int minSdk, int priority) {
    mInterface = ifc;
    mPluginFactory = factory;
    mMinSdk = minSdk;
    mPriority = priority;
  }
}
