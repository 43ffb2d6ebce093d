/*
 * Stand-in, not the app's code: part of the maker's device-persona SDK (device benchmarks and
 * device levels; not served by any registry). Only the members the app calls.
 */
package com.kwai.video.devicepersona;

import android.util.Log;

/** The SDK's log, written to logcat: a debug, b error, d and info info, g warning. */
public final class DevicePersonaLog {
    private DevicePersonaLog() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
