/*
 * Reads four web-related boolean switches from the Azeroth2 config provider, one method per key.
 * Each passes a default to getBoolean and returns that same value when no provider is set.
 */
package app.util3;

import com.kwai.middleware.azeroth.Azeroth2;

import app.switches.ConfigProvider;

public final class WebFeatureFlags {
    public static final boolean isBridgeOnUrlLoadingEnabled() {
        ConfigProvider configProvider = Azeroth2.INSTANCE.getConfigProvider();
        if (configProvider != null) {
            // Off by default, unlike the other three switches.
            return ConfigProvider.Companion.getBoolean(configProvider, null, "enable_bridge_on_url_loading", false, 1, null);
        }
        return false;
    }

    public static final boolean isYodaCorsCookieEnabled() {
        ConfigProvider provider = Azeroth2.INSTANCE.getConfigProvider();
        // Starts true, so a missing provider leaves the cookie switch on.
        boolean result = true;
        if (provider != null) {
            result = ConfigProvider.Companion.getBoolean(provider, null, "yoda_cors_cookie_enable", true, 1, null);
        }
        return result;
    }

    public static final boolean isCookieHashEnabled() {
        ConfigProvider configProvider = Azeroth2.INSTANCE.getConfigProvider();
        if (configProvider != null) {
            // Both the passed default and the no-provider result are true.
            return ConfigProvider.Companion.getBoolean(configProvider, null, "cookie_hash_enable", true, 1, null);
        }
        return true;
    }

    public static final boolean isSetCookieNeedProtocol() {
        ConfigProvider configProvider = Azeroth2.INSTANCE.getConfigProvider();
        if (configProvider != null) {
            // Same pattern as the cookie hash switch: true both as the passed default and without
            // a provider.
            return ConfigProvider.Companion.getBoolean(configProvider, null, "set_cookie_need_protocol", true, 1, null);
        }
        return true;
    }

}
