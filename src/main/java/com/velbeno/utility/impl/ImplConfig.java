/*
 * Static registry that holds one shared InstanceConfig. getConfig runs the two registration hooks,
 * then returns the collected mappings as a map from each interface to its mappings. Both hooks
 * have empty bodies, so the only entries come from register calls made through this class.
 */
package com.velbeno.utility.impl;

import com.velbeno.utility.core.ImplMapping;
import com.velbeno.utility.core.InstanceConfig;

import plugin.BridgeRequest;
import plugin.PluginFactory;

import java.util.Collection;
import java.util.Map;

public class ImplConfig {
  public static final String IMPL_INVOKER_ID = "IMPL_REG";
  public static final String INIT_INVOKER_ID = "IMPL_INIT";
  public static final InstanceConfig sConfig = new InstanceConfig();

  public static Map<Class, Collection<ImplMapping>> getConfig() {
    doRegister();
    registerInitializer();
    // asMap returns a live view backed by the multimap, not a copy.
    return sConfig.mMappings.asMap();
  }

  /**
   * Must come after the register calls for ifc, or InstanceConfig throws IllegalStateException.
   */
  public static void setInitializer(Class ifc, BridgeRequest request) {
    sConfig.setInitializer(ifc, request);
  }

  public static <T> void register(Class<T> ifc, PluginFactory<? extends T> pluginFactory, int minSdkVersion) {
    sConfig.register(ifc, pluginFactory, minSdkVersion);
  }

  public static <T> void register(Class<T> ifc, PluginFactory<? extends T> pluginFactory, int minSdkVersion,
      boolean highPriority) {
    // highPriority maps to Integer.MAX_VALUE, so the mapping beats any default-priority mapping
    // that also qualifies for the SDK.
    sConfig.register(ifc, pluginFactory, minSdkVersion, highPriority ? Integer.MAX_VALUE : 0);
  }

  public static void doRegister() {
  }

  public static void registerInitializer() {
  }
}
