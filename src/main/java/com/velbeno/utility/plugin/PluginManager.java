package com.velbeno.utility.plugin;

import com.velbeno.utility.core.InstanceManager;
import com.velbeno.utility.impl.ImplManager;

import io.reactivex.Observable;

import plugin.PluginFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks plugins up in ImplManager. An interface with no implementation gets a default object, so
 * callers may chain on the result without a null check.
 */
public final class PluginManager {
    private static final ConcurrentHashMap<Class<?>, Object> sDefaults = new ConcurrentHashMap<>();

    /**
     * isAvailable() and every boolean answer false, numbers answer 0, Observables complete
     * without items, collections and maps are empty, anything else is null.
     */
    private static final InvocationHandler sDefaultHandler = (proxy, method, args) -> {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Default" + proxy.getClass().getInterfaces()[0].getSimpleName();
            }
        }
        return defaultValue(method.getReturnType());
    };

    private PluginManager() {
    }

    public static <T> T get(Class<T> pluginClass) {
        T impl = ImplManager.sManager.get(pluginClass);
        return impl != null ? impl : getDefault(pluginClass);
    }

    /**
     * Replaces an earlier factory registered here for the same class.
     */
    public static <T> void register(Class<T> pluginClass, PluginFactory<? extends T> factory) {
        ImplManager.register(pluginClass, factory);
    }

    /**
     * One shared default object per interface; null for a class, which no proxy can stand for.
     */
    public static <T> T getDefault(Class<T> type) {
        if (!type.isInterface()) {
            return null;
        }
        Object created = sDefaults.get(type);
        if (created == null) {
            created = Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] { type, InstanceManager.MockedImpl.class }, sDefaultHandler);
            Object previous = sDefaults.putIfAbsent(type, created);
            if (previous != null) {
                created = previous;
            }
        }
        return type.cast(created);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == Observable.class) {
            return Observable.empty();
        } else if (type == List.class || type == Collection.class) {
            return Collections.emptyList();
        } else if (type == Set.class) {
            return Collections.emptySet();
        } else if (type == Map.class) {
            return Collections.emptyMap();
        }
        return null;
    }
}
