/*
 * Collects registrations in a multimap keyed by interface, so one interface can hold several
 * ImplMapping entries. register appends entries, and setInitializer gives one BridgeRequest to
 * every factory registered for an interface, so it has to run after that interface's
 * registrations.
 */
package com.velbeno.utility.core;

import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import plugin.BridgeRequest;
import plugin.PluginFactory;

public class InstanceConfig {
  public final ListMultimap<Class, ImplMapping> mMappings = ArrayListMultimap.create();

  public void setInitializer(Class ifc, BridgeRequest request) {
    //noinspection ConstantConditions
    Preconditions.checkState(mMappings.containsKey(ifc), "nothing to initialize " + ifc);
    for (ImplMapping mapping : mMappings.get(ifc)) {
      PluginFactory<?> pluginFactory = mapping.mPluginFactory;
      pluginFactory.setInitializer(request);
    }
  }

  public <T> void register(Class<T> ifc, PluginFactory<? extends T> pluginFactory, int minSdkVersion) {
    register(ifc, pluginFactory, minSdkVersion, 0);
  }

  public <T> void register(Class<T> ifc, PluginFactory<? extends T> pluginFactory, int minSdkVersion, int priority) {
    ImplMapping mapping = new ImplMapping(ifc, pluginFactory, minSdkVersion, priority);
    // Duplicate registrations are kept, in insertion order.
    mMappings.put(mapping.mInterface, mapping);
  }
}
