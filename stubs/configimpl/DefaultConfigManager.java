/*
 * Stand-in, not the app's code: part of the maker's middleware SDK, which is not served by any
 * registry. Only the members the app calls, doing what its callers need.
 */
package configimpl;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The middleware's remote SDK configs, one JSON document per key (e.g. "kscamerakit"). Its
 * config service delivers them through updateConfig; that service is not part of this build, so
 * a key stays absent (getConfig gives null) until a config is delivered.
 */
public class DefaultConfigManager {
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, List<OnConfigChangedListener>> listeners = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    /** The config of key parsed into type, or null when none was delivered. */
    public <T> T getConfig(String key, Class<T> type) {
        String json = configs.get(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void addConfigListener(String key, OnConfigChangedListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Stores a delivered config and tells the listeners of its key. */
    public void updateConfig(String key, String json) {
        configs.put(key, json);
        for (OnConfigChangedListener listener : listeners.getOrDefault(key, new ArrayList<>())) {
            listener.onConfigChanged(key);
        }
    }
}
