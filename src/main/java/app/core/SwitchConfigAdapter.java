package app.core;

import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import app.switches.ConfigProvider;

/**
 * Only serviceKey is handed to ConfigProvider.Companion, and featureKey is not read by any method
 * here.
 */
public final class SwitchConfigAdapter implements ConfigProvider {
   @Override
   public <T> T getObject(String featureKey, String serviceKey, Type type, T defaultValue) {
      ConfigProvider.Companion.getObject(serviceKey, type, defaultValue);
      // Every typed getter here returns the caller's defaultValue exactly as given.
      return defaultValue;
   }

    @Override
    public JsonElement getJson(String featureKey, String serviceKey, JsonElement defaultValue) {
        ConfigProvider.Companion.getJson(serviceKey, null);
        // null is returned even when defaultValue is non-null.
        return null;
    }

    @Override
    public boolean getBoolean(String featureKey, String serviceKey, boolean defaultValue) {
        ConfigProvider.Companion.getBoolean(serviceKey, defaultValue);
        return defaultValue;
    }

    @Override
    public long getLong(String featureKey, String serviceKey, long defaultValue) {
        ConfigProvider.Companion.getLong(serviceKey, defaultValue);
        return defaultValue;
    }

    @Override
    public int getInt(String featureKey, String serviceKey, int defaultValue) {
        ConfigProvider.Companion.getInt(serviceKey, defaultValue);
        return defaultValue;
    }

    @Override
    public <T> void addListener(String featureKey, String serviceKey, Type type, T def, IKwaiSwitchValueChangeListener<T> listener) {

    }
}
