package app.common;

import app.system.AppEnvironment;

/**
 * Country values that requests carry, as the hot-start config last stored them.
 */
public final class FissionRequestClient {

    public static String getBucket() {
        return TinyPrefs.getBucket();
    }

    public static String getCountryInfo() {
        return TinyPrefs.getCurrentCountry();
    }

    /**
     * The device locale as language-country, e.g. "en-us".
     */
    public static String getExploreLocale() {
        return AppEnvironment.getLocaleTag();
    }
}
