/*
 * Maps the Azeroth switch config interface onto ConfigProvider.Companion. Each typed getter drops
 * featureKey and looks up by serviceKey alone, passing the caller's default through.
 */
package app.core;

import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import app.switches.ConfigProvider;

public final class SwitchConfigAdapter implements ConfigProvider {
   /**
    * Since featureKey is never read, two lookups with the same serviceKey but different
    * featureKeys return the same value.
    */
   @Override
   public <T> T getObject(String featureKey, String serviceKey, Type type, T defaultValue) {
      // Every typed getter here falls back to the caller's defaultValue when no value is configured.
      return ConfigProvider.Companion.getObject(serviceKey, type, defaultValue);
   }

    @Override
    public JsonElement getJson(String featureKey, String serviceKey, JsonElement defaultValue) {
        // defaultValue is returned when no value is configured.
        return ConfigProvider.Companion.getJson(serviceKey, defaultValue);
    }

    @Override
    public boolean getBoolean(String featureKey, String serviceKey, boolean defaultValue) {
        return ConfigProvider.Companion.getBoolean(serviceKey, defaultValue);
    }

    @Override
    public long getLong(String featureKey, String serviceKey, long defaultValue) {
        return ConfigProvider.Companion.getLong(serviceKey, defaultValue);
    }

    @Override
    public int getInt(String featureKey, String serviceKey, int defaultValue) {
        return ConfigProvider.Companion.getInt(serviceKey, defaultValue);
    }

    /**
     * Registering does nothing, so change callbacks are never delivered and the listener is
     * dropped.
     */
    @Override
    public <T> void addListener(String featureKey, String serviceKey, Type type, T def, IKwaiSwitchValueChangeListener<T> listener) {

    }
}
