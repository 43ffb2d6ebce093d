/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.switches;

import com.google.gson.JsonElement;
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener;

import java.lang.reflect.Type;

/** Switch values for the middleware, by feature and service key. */
public interface ConfigProvider {
    <T> T getObject(String featureKey, String serviceKey, Type type, T defaultValue);

    JsonElement getJson(String featureKey, String serviceKey, JsonElement defaultValue);

    boolean getBoolean(String featureKey, String serviceKey, boolean defaultValue);

    long getLong(String featureKey, String serviceKey, long defaultValue);

    int getInt(String featureKey, String serviceKey, int defaultValue);

    <T> void addListener(String featureKey, String serviceKey, Type type, T defaultValue, IKwaiSwitchValueChangeListener<T> listener);

    /**
     * The middleware's own switch store, filled by its switch service. That service is not part
     * of this build, so the store stays empty and every lookup gives the caller's default.
     */
    final class Companion {
        private Companion() {
        }

        public static <T> T getObject(String serviceKey, Type type, T defaultValue) {
            return defaultValue;
        }

        public static JsonElement getJson(String serviceKey, JsonElement defaultValue) {
            return defaultValue;
        }

        public static boolean getBoolean(String serviceKey, boolean defaultValue) {
            return defaultValue;
        }

        /** The provider's value; the mask and marker of the SDK's default-argument form are unused. */
        public static boolean getBoolean(ConfigProvider provider, String featureKey, String serviceKey, boolean defaultValue, int defaultMask, Object marker) {
            return provider.getBoolean(featureKey, serviceKey, defaultValue);
        }

        public static long getLong(String serviceKey, long defaultValue) {
            return defaultValue;
        }

        public static int getInt(String serviceKey, int defaultValue) {
            return defaultValue;
        }
    }
}
