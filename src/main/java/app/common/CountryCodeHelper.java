/*
 * Resolves the device's country code in the background and caches it in TinyPrefs under
 * "CountryIso". The resolution order is SIM country, then network country, then the default
 * locale's country. getCountryIso only reads the cached value, starting the prefetch when no
 * TelephonyManager has been obtained yet.
 */
package app.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import scheduler.BizScheduler;
import app.system.AppEnvironment;

import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountryCodeHelper {
    /**
     * Set lazily by prefetchCountry. getSimCountry and getNetworkCountry read through it, so they
     * rely on that call having run.
     */
    public static TelephonyManager telephonyManager;

    public static void prefetchCountry() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) AppEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        }
        // The locale country is captured now, not after the 5-second delay. Errors go to an empty
        // consumer, so a failure leaves the stored value unchanged.
        Observable.just(Locale.getDefault().getCountry())
                .delay(5L, TimeUnit.SECONDS)
                .map(defaultCountry -> resolveCountry(defaultCountry))
                .subscribeOn(BizScheduler.IO_SCHEDULER)
                .subscribe(
                        (country) -> saveCountry(country),
                        Functions.emptyConsumer());
    }

    /**
     * The prefetch is asynchronous, so the first call returns whatever was stored before, or "" if
     * nothing was.
     */
    public static String getCountryIso() {
        if (telephonyManager == null) {
            prefetchCountry();
        }
        return TinyPrefs.getStringPref("CountryIso", "");
    }

    public static String getNetworkCountry() {
        return telephonyManager.getNetworkCountryIso();
    }

    public static String getSimCountry() {
        return telephonyManager.getSimCountryIso();
    }

    /**
     * If the SIM value fails the TextUtils.q check, the network value is tried. defaultCountry is
     * returned only when both fail.
     */
    public static String resolveCountry(String defaultCountry) {
        String country = getSimCountry();
        if (TextUtils.q(country)) {
            country = getNetworkCountry();
        }
        if (!TextUtils.q(country)) {
            return country;
        }
        return defaultCountry;
    }

    public static void saveCountry(String country) {
        TinyPrefs.putStringPref("CountryIso", country);
    }
}
