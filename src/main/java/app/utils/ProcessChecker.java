/*
 * Answers device questions from two sources. ROM identity comes from system properties, read by
 * reflection, and from Build fields. Current device state comes from the application's power,
 * notification and keyguard services. getRomBrand and getRomVersion try MIUI, then EMUI, then
 * Flyme, so the two agree on a device that matches more than one. The service lookups go through
 * AppEnvironment.getApplication, and any exception there, including one from an unset application,
 * gives false.
 */
package app.utils;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.system.AppEnvironment;

import java.lang.reflect.Method;

/**
 * ROM, brand and device-state queries. Each query that fails gives "" or false.
 */
public final class ProcessChecker {

    /**
     * Reads a system property through android.os.SystemProperties; "" when unset or unreadable.
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. The
            // two-argument get returns its second argument, "" here, for an unset key.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * Compares the manufacturer, ignoring case: isBrand("LGE") on an LG phone.
     */
    public static boolean isBrand(String brand) {
        // The argument is the receiver, so a null brand gives false instead of throwing.
        // getManufacturer turns a null manufacturer into "", so it never passes null.
        return brand != null && brand.equalsIgnoreCase(getManufacturer());
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * Huawei's ROM, whose input method manager keeps its own view fields.
     */
    public static boolean isSpecialRom() {
        // Either the EMUI property or the HUAWEI manufacturer is enough, so a Huawei device with
        // an empty EMUI property still counts.
        return isEmui() || isBrand("HUAWEI");
    }

    /**
     * "MIUI", "EMUI" or "Flyme"; other ROMs give the build brand.
     */
    public static String getRomBrand() {
        if (isMiui()) {
            return "MIUI";
        }
        if (isEmui()) {
            return "EMUI";
        }
        if (isFlyme()) {
            return "Flyme";
        }
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getRomVersion() {
        // Checks run in the same order as getRomBrand, so the version belongs to the brand
        // reported there. Flyme and other ROMs fall through to Build.DISPLAY.
        if (isMiui()) {
            return getSystemProperty("ro.miui.ui.version.name");
        }
        if (isEmui()) {
            return getSystemProperty("ro.build.version.emui");
        }
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    public static boolean isPowerSaveMode() {
        try {
            PowerManager manager = (PowerManager) AppEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
            return manager != null && manager.isPowerSaveMode();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Do-not-disturb is on when the interruption filter lets fewer than all notifications through.
     */
    public static boolean isDoNotDisturbOn() {
        try {
            NotificationManager manager = (NotificationManager) AppEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return false;
            }
            int filter = manager.getCurrentInterruptionFilter();
            // UNKNOWN is excluded as well as ALL, so a filter the manager cannot report reads as
            // off. PRIORITY, ALARMS and NONE count as on.
            return filter != NotificationManager.INTERRUPTION_FILTER_ALL && filter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isKeyguardLocked() {
        try {
            KeyguardManager manager = (KeyguardManager) AppEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
            return manager != null && manager.isKeyguardLocked();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isNotificationBlocked() {
        try {
            // Inverted: true means the app's notifications are turned off. A failed lookup reports
            // not blocked.
            return !NotificationManagerCompat.from(AppEnvironment.getApplication()).areNotificationsEnabled();
        } catch (Throwable e) {
            return false;
        }
    }
}
