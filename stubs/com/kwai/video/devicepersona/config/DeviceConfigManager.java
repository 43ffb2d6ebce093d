/*
 * Stand-in, not the app's code: part of the maker's device-persona SDK (device benchmarks and
 * device levels; not served by any registry). Only the members the app calls.
 */
package com.kwai.video.devicepersona.config;

import java.util.LinkedHashMap;
import java.util.Map;

import welberia.WelbeRiaConfig;

/**
 * Holds the device-persona config (WelbeRiaConfig) that the SDK's config service delivers and
 * answers device levels by scene from it. That service is not part of this build: until
 * updateConfig hands a config in, every level is -1. The one-letter methods are the SDK's names
 * as the app calls them.
 */
public final class DeviceConfigManager {
    public interface OnLevelChangedListener {
        void onLevelChanged(int level);
    }

    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    private volatile WelbeRiaConfig config = new WelbeRiaConfig();
    private final Map<OnLevelChangedListener, String> listeners = new LinkedHashMap<>();

    public static DeviceConfigManager e() {
        return INSTANCE;
    }

    /** Whether the SDK checks encoders itself; it runs no device check here. */
    public boolean a() {
        return false;
    }

    /** Device level for a scene key, -1 when the config has none. */
    public int d(String sceneKey) {
        return config.getDeviceLevel(sceneKey);
    }

    /** Tells the listener the level of the scene key whenever a new config arrives. */
    public synchronized void g(OnLevelChangedListener listener, String sceneKey) {
        listeners.put(listener, sceneKey);
    }

    public WelbeRiaConfig getConfig() {
        return config;
    }

    /** A config delivered by the config service. */
    public void updateConfig(WelbeRiaConfig newConfig) {
        Map<OnLevelChangedListener, String> current;
        synchronized (this) {
            config = newConfig;
            current = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<OnLevelChangedListener, String> entry : current.entrySet()) {
            entry.getKey().onLevelChanged(newConfig.getDeviceLevel(entry.getValue()));
        }
    }
}
