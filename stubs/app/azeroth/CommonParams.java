/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

import android.app.Application;

/** Identity of the app and its user that the middleware sends with its own requests. */
public interface CommonParams {
    String getProductName();

    String getChannel();

    Application getContext();

    String getDeviceId();

    String getGlobalId();

    String getUserId();

    String getServiceId();

    String getToken();

    boolean isTestMode();

    double getLongitude();

    double getLatitude();

    boolean isLoggedIn();

    boolean isDebugMode();

    Boolean isEnabled();

    String getSecurity();

    String getExtra();

    /** Device flags the web container's user agent carries; the SDK sets none here. */
    default boolean isLp() {
        return false;
    }

    default boolean isDm() {
        return false;
    }

    default boolean isLb() {
        return false;
    }

    default boolean isEvaSupported() {
        return false;
    }

    /** The app's language tag, e.g. en-US. */
    default String getLocale() {
        return java.util.Locale.getDefault().toLanguageTag();
    }
}
