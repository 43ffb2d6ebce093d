/*
 * Static facade over one InstanceManager, built from ImplConfig's mappings when this class
 * initializes and with mocking off, so create returns null for interfaces that have no factory.
 */
package com.velbeno.utility.impl;

import com.velbeno.utility.core.InstanceManager;
import com.velbeno.utility.core.IocState;

import plugin.PluginFactory;

import java.util.List;
import java.util.Map;

import app.reflect2.ReflectionHelper;

public class ImplManager {

  /**
   * Mapping selection happens once here, so registrations added to ImplConfig afterwards do not
   * reach the precomputed factories.
   */
  public static final InstanceManager<Object> sManager = new InstanceManager<>(
    (Map) ReflectionHelper.load(  "com.velbeno.utility.impl.ImplConfig", "getConfig"),
    false);

  private ImplManager() {
  }

  public static List<IocState> dumpState() {
    return sManager.dumpIocStates();
  }

  public static <T> T create(Class<T> interfaceClass) {
    return sManager.create(interfaceClass);
  }

  public static <T> void register(Class<T> interfaceClass, PluginFactory<? extends T> pluginFactory) {
    sManager.register(interfaceClass, pluginFactory);
  }
}
