/*
 * Resolves interface classes to plugin factories. At construction, each interface's candidate
 * mappings are reduced to one factory chosen for the running SDK, and later runtime registrations
 * go into a separate mutable map. create and get look in the precomputed map first and then in the
 * custom one, calling the factory's create or getInstance. When neither map has the interface,
 * they return a proxy-based mock if mocking is enabled, otherwise null. dumpIocStates lists both
 * maps.
 */
package com.velbeno.utility.core;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.Reflection;

import plugin.PluginFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class InstanceManager<BASE> {
  public final Map<Class<? extends BASE>, Collection<ImplMapping>> mMappings;
  public final Map<Class<? extends BASE>, PluginFactory<? extends BASE>> mPluginFactories;
  public final boolean mMockInterface;
  public final Map<Class<? extends BASE>, PluginFactory<? extends BASE>> mCustomPluginFactories;
  public final InvocationHandler mInvocationHandler = new InvocationHandler() {
    @Nullable
    @Override
    public Object invoke(@NonNull Object proxy, @NonNull Method method,
                         @Nullable Object[] args) {
      Class<?> returnType = method.getReturnType();
      // Primitive widths other than int are handled first so that the boxed result matches the
      // method's declared return type.
      if (returnType == long.class) {
        return 0L;
      }
      if (returnType == char.class) {
        return '\0';
      }
      if (returnType == byte.class) {
        return (byte) 0;
      }
      if (returnType == short.class) {
        return (short) 0;
      }
      if (returnType == float.class) {
        return 0f;
      }
      if (returnType == double.class) {
        return 0d;
      }
      // By this point int is the only integer primitive left.
      if (ClassHelper.isInteger(returnType)) {
        return 0;
      }
      if (ClassHelper.isBoolean(returnType)) {
        return false;
      }
      if (ClassHelper.isString(returnType)) {
        return "";
      }
      // Only interface returns whose method is annotated @NonNull get a nested mock, and it reuses
      // this handler so chained calls also return defaults; Reflection.newProxy implements only
      // returnType, not the MockedImpl marker.
      if (returnType.isInterface() && method.getAnnotation(NonNull.class) != null) {
        return Reflection.newProxy(returnType, this);
      }

      return null;
    }
  };

  /**
   * Runs once, from the constructor. Interfaces with no mapping that qualifies for the current SDK
   * are left out, so lookups for them fall through to the custom factories or the mock; the result
   * is an immutable copy.
   */
  private Map<Class<? extends BASE>, PluginFactory<? extends BASE>> processRegisterInfo() {
    Map<Class<? extends BASE>, PluginFactory<? extends BASE>> pluginFactories = new HashMap<>();
    for (Class<? extends BASE> ifc : mMappings.keySet()) {
      PluginFactory<? extends BASE> impl = findBestFitImpl(mMappings.get(ifc));
      if (impl != null) {
        pluginFactories.put(ifc, impl);
      }
    }
    return ImmutableMap.copyOf(pluginFactories);
  }

  /**
   * Precomputed entries come first, then custom ones, so an interface present in both maps appears
   * twice.
   */
  public List<IocState> dumpIocStates() {
    ArrayList<IocState> states = new ArrayList<>();
    for (Class<? extends BASE> ifc : mPluginFactories.keySet()) {
      String factory = mPluginFactories.get(ifc).getClass().toString();
      IocState iocStates = new IocState(ifc.toString(), factory);
      states.add(iocStates);
    }
    for (Class<? extends BASE> ifc : mCustomPluginFactories.keySet()) {
      String factory = mCustomPluginFactories.get(ifc).getClass().toString();
      IocState iocStates = new IocState(ifc.toString(), factory);
      states.add(iocStates);
    }
    return states;
  }

  public InstanceManager(Map<Class<? extends BASE>, Collection<ImplMapping>> mappings,
                  boolean mockInterface) {
    mMappings = mappings;
    // Must come after mMappings is assigned, because processRegisterInfo reads it.
    mPluginFactories = processRegisterInfo();
    mMockInterface = mockInterface;
    mCustomPluginFactories = new HashMap<>();
  }

  public void register(Class<? extends BASE> ifc, PluginFactory<? extends BASE> factory) {
    // A later call for the same interface replaces the earlier factory; the custom map is
    // consulted only when the interface has no precomputed factory.
    mCustomPluginFactories.put(ifc, factory);
  }

  /**
   * Scans a copy sorted by descending minSdk. The first mapping with minSdk at or below
   * Build.VERSION.SDK_INT becomes the candidate, and a later qualifying one replaces it only with
   * strictly higher priority. Example on SDK 30 with (33, p0), (26, p0), (21, MAX): 33 is skipped,
   * 26 is taken, and 21 replaces it. Empty input, or input where nothing qualifies, gives null.
   */
  @Nullable
  private PluginFactory findBestFitImpl(Collection<ImplMapping> mappings) {
    List<ImplMapping> implMappings = new ArrayList<>(mappings);
    // The comparator orders by descending minSdk, and Collections.sort is stable, so among equal
    // minSdk and equal priority the first registered mapping wins.
    Collections.sort(implMappings, (o1, o2) -> o2.mMinSdk - o1.mMinSdk);
    ImplMapping bestFit = null;
    for (ImplMapping mapping : implMappings) {
      if (Build.VERSION.SDK_INT >= mapping.mMinSdk) {
        if (bestFit == null) {
          bestFit = mapping;
        } else if (bestFit.mPriority < mapping.mPriority) {
          bestFit = mapping;
        }
      }
    }
    return bestFit != null ? bestFit.mPluginFactory : null;
  }

  @Nullable
  private <T extends BASE> T getDefaultImpl(Class<T> ifc) {
    // With mocking off, a missing implementation gives null.
    if (!mMockInterface) {
      return null;
    }

    // The proxy implements both the requested interface and MockedImpl, so callers can test
    // instanceof MockedImpl to detect a mock.
    return ifc.cast(Proxy.newProxyInstance(ifc.getClassLoader(),
        new Class<?>[] { ifc, MockedImpl.class },
        mInvocationHandler));
  }

  /**
   * Calls create on the factory, which gives a new object; a precomputed factory takes precedence
   * over a custom registration for the same interface.
   */
  @Nullable
  public <T extends BASE> T create(Class<T> ifc) {
    if (mPluginFactories.containsKey(ifc)) {
      //noinspection unchecked
      return (T) mPluginFactories.get(ifc).create();
    }
    if (mCustomPluginFactories.containsKey(ifc)) {
      //noinspection unchecked
      return (T) mCustomPluginFactories.get(ifc).create();
    }

    return getDefaultImpl(ifc);
  }

  /**
   * Same lookup order as create, but calls getInstance on the factory.
   */
  @Nullable
  public <T extends BASE> T get(Class<T> ifc) {
    if (mPluginFactories.containsKey(ifc)) {
      //noinspection unchecked
      return (T) mPluginFactories.get(ifc).getInstance();
    }
    if (mCustomPluginFactories.containsKey(ifc)) {
      //noinspection unchecked
      return (T) mCustomPluginFactories.get(ifc).getInstance();
    }
    return getDefaultImpl(ifc);
  }

  /**
   * Marker interface added to top-level mock proxies.
   */
  public interface MockedImpl {}
}
