/*
 * Each reader returns the default when the intent is null or the read throws: null for strings and
 * objects, false for hasExtra, or the caller's default. A missing key and a failed read therefore
 * look the same to the caller.
 */
package app.utils;

import android.content.Intent;

/**
 * Intent extra reads that never throw. A null intent, or extras that fail to unparcel (for
 * example a class from another app), give the default value.
 */
public final class IntentExtras {

    public static String getStringExtra(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        try {
            return intent.getStringExtra(key);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same result as getStringExtra.
     */
    public static String getString(Intent intent, String key) {
        return getStringExtra(intent, key);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getBooleanExtra(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static Object getExtra(Intent intent, String key) {
        // Intents without any extras return null before the bundle is touched.
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        try {
            // Reading a key unparcels the bundle, which can throw for a class this app cannot
            // load; that case gives null.
            return intent.getExtras().get(key);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean hasExtra(Intent intent, String key) {
        if (intent == null) {
            return false;
        }
        try {
            // hasExtra also unparcels the extras, so it is guarded the same way.
            return intent.hasExtra(key);
        } catch (Throwable e) {
            return false;
        }
    }
}
