/*
 * Keeps process-wide static facts about the running app, device and process, most of which start
 * as placeholders and are filled in by initialize. initialize copies build constants and resolves
 * the current process name through a chain of fallbacks. It then derives a session id from the
 * caller's seed and classifies the process by name with the check methods, storing the answers in
 * volatile flags. Readers should treat the derived fields as valid only after initialize has run.
 */
package app.system;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.singleton.Singleton;

import app.utils.DeviceIdHelper;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import app.build.AppBuildInfo;
import app.device.DeviceIdProvider;

public class AppEnvironment {
    /**
     * initialize replaces appVersionName, appCode and sdkInt with real build and platform values;
     * until then readers get these placeholders.
     */
    public static String appVersionName = "UNKNOWN";
    public static int appCode = 100;
    public static String appVersion = "";
    public static int sdkInt = -1;

    public static String platformName = "ANDROID_UNKNOWN";
    public static String platformVersion = "ANDROID_UNKNOWN";
    public static String releaseName = "UNKNOWN";
    /**
     * Suppliers.ofInstance returns the same fixed string on every get, so brand and model read
     * UNKNOWN until these fields are reassigned. The ABI supplier instead reads Build on its first
     * get and caches that result.
     */
    public static Supplier<String> brandSupplier = Suppliers.ofInstance("UNKNOWN");
    public static Supplier<String> modelSupplier = Suppliers.ofInstance("UNKNOWN");
    /**
     * The device's preferred ABI, e.g. "arm64-v8a".
     */
    public static Supplier<String> abiSupplier = Suppliers.memoize(() -> Build.SUPPORTED_ABIS[0]);

    public static String extraInfo = "";
    /**
     * Set by initialize to a value from 0 to 99 drawn from the session seed; it also forms the
     * last part of sessionId.
     */
    public static int randomBucket = 0;
    public static String deviceModel = "UNKNOWN";

    public static String buildChannel = "UNKNOWN";
    public static String productName = "ProLite";
    public static String mainProcessName;
    /**
     * shortProcessName and processTag are derived from currentProcessName in initialize.
     * currentProcessName also serves as the cache that resolveProcessName checks first.
     */
    public static String shortProcessName;
    public static String currentProcessName;
    public static String processTag;
    public static int processId;
    public static String sessionId;
    public static long buildTimestamp;
    public static long processStartTime = -1L;
    public static long pidStart = -1L;
    public static long launchTime;
    public static long lastResumeTime = -1L;
    /**
     * Process-role flags written by initialize; volatile so threads other than the initializing
     * one see the written values.
     */
    public static volatile boolean isMainProcess;
    public static volatile boolean isPushProcess;
    public static volatile boolean isMessageSdkProcess;
    public static volatile boolean isSogameProcess;
    public static volatile boolean isErrorProcess;
    public static volatile boolean isKwvUtilsProcess;
    public static volatile boolean isWidgetProcess;
    public static boolean initialized;
    public static boolean crashed;
    /**
     * Set by SplitRegistry: whether the basis split's registration ran.
     */
    public static boolean splitRegistered;
    /**
     * DfmManager loads the basis split through CyneNex while this is set.
     */
    public static boolean splitEnabled = true;
    public static boolean isDebugBuild;
    /**
     * Launch tracking runs in the main process while this is 1.
     */
    public static int privoDexSwitch = 1;
    public static String identifier = "";
    public static long seed;

    public static Application application = null;
    public static String networkType = "";

    public static String installerName = "";
    /**
     * The app's folder under external storage.
     */
    public static String storageDirName = AppBuildInfo.packageName;
    /**
     * Returns null until initialize has stored the Application.
     */
    public static Application getApplication() {
        return application;
    }

    public static String getDeviceModel() {
        // For example, manufacturer Maker and model M1 give Maker(M1).
        return Build.MANUFACTURER + "(" + Build.MODEL + ")";
    }

    public static String getReleaseName() {
        // Appends the OS release string to a fixed prefix, so release 14 gives a name ending in
        // _ANDROID_14.
        return "ACME_ANDROID_" + Build.VERSION.RELEASE;
    }

    public static boolean isTestBuild() {
        int i = AppBuildInfo.versionCode;
        // True only when the build's version code is exactly one of these three values.
        return i == 999999 || i == 888888 || i == 777777;
    }

    public static DeviceIdProvider getServiceInstance() {
        return Singleton.get(DeviceIdProvider.class);
    }

    // Reads the process name from ActivityThread via reflection.
    public static String readCurrentProcessName() {
        String str;
        try {
            // Loads ActivityThread without running its static initializer (the false argument) and
            // looks up its currentProcessName method. setAccessible lets the call proceed even if
            // that method is not public.
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
            declaredMethod.setAccessible(true);
            // The null receiver targets a static method. Any failure, including a missing class or
            // method, lands in the catch and yields null.
            Object invoke = declaredMethod.invoke((Object) null);
            if (invoke instanceof String) {
                str = (String) invoke;
            } else {
                str = null;
            }
            return str;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static String getProcessName() {
        // Application.getProcessName exists only from API 28 (P), so older devices get null and
        // resolveProcessName falls through to reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // For example, language en with country US gives en-us, while a locale with no country
        // gives just en.
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return language + "-" + country.toLowerCase(Locale.US);
    }

    /**
     * Starts at 2, which isConnected treats as not connected; only the value 1 counts as
     * connected.
     */
    public static volatile int connectionState = 2;

    public static boolean isConnected() {
        return connectionState == 1;
    }



    public static volatile boolean debugOverride = false;

    /**
     * Tries four sources in order: the cached currentProcessName, the API 28 method, the
     * reflective ActivityThread lookup, then DeviceIdHelper. Each non-empty result is cached in
     * currentProcessName, so later calls return at the first step. The context argument is not
     * consulted.
     */
    public static String resolveProcessName(Context context) {
        String str = currentProcessName;
        if (!android.text.TextUtils.isEmpty(str)) {
            return str;
        }
        String processName = getProcessName();
        if (!android.text.TextUtils.isEmpty(processName)) {
            String resolvedName = processName;
            currentProcessName = processName;
            return resolvedName;
        }
        String readCurrentProcessName = readCurrentProcessName();
        if (!android.text.TextUtils.isEmpty(readCurrentProcessName)) {
            String reflectedName = readCurrentProcessName;
            currentProcessName = readCurrentProcessName;
            return reflectedName;
        }
        // The last fallback is stored even if empty. In that case the next call walks the whole
        // chain again, because the cache check treats an empty name as unset.
        String fallbackName = DeviceIdHelper.currentProcessName();
        currentProcessName = fallbackName;
        return fallbackName;
    }

    /**
     * As in the other check methods, an empty name falls back to DeviceIdHelper's process name,
     * and a name still empty after that is never a match.
     */
    public static boolean checkErrorProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        // Substring match: any name containing error anywhere, such as pkg:errorreport, counts.
        if (android.text.TextUtils.isEmpty(str) || !str.contains("error")) {
            return false;
        }
        return true;
    }

    public static boolean checkSogameProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        if (android.text.TextUtils.isEmpty(str) || !str.contains("sogame")) {
            return false;
        }
        return true;
    }

    public static boolean checkCameraCompatProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        // Exact match only: with package com.x this is true just for com.x:cameracompatibility.
        if (android.text.TextUtils.isEmpty(str) || !str.equals(context.getPackageName() + ":cameracompatibility")) {
            return false;
        }
        return true;
    }

    public static boolean checkMessageSdkProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        if (android.text.TextUtils.isEmpty(str) || !str.equals(context.getPackageName() + ":messagesdk")) {
            return false;
        }
        return true;
    }

    public static boolean checkPushProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        if (android.text.TextUtils.isEmpty(str) || !str.equals(context.getPackageName() + ":pushservice")) {
            return false;
        }
        return true;
    }

    /**
     * processName must be non-null, or this throws NullPointerException.
     */
    public static boolean checkPushProcessName(String packageName, String processName) {
        // For example, package com.x with process com.x:pushservice gives true, while
        // com.x:pushservice2 gives false.
        return processName.equals(packageName + ":pushservice");
    }

    /**
     * An empty processName counts as a match. mainProcessName must be non-null.
     */
    public static boolean matchesProcess(String mainProcessName, String processName) {
        // For example, main name com.x gives true against com.x or an empty string, and false
        // against com.x:push.
        if (mainProcessName.equals(processName) || android.text.TextUtils.isEmpty(processName)) {
            return true;
        }
        return false;
    }

    public static boolean checkShareServiceProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        // Like the error, sogame and widget checks, this matches a substring rather than the full
        // package-qualified name used by the push and message-SDK checks.
        if (android.text.TextUtils.isEmpty(str) || !str.contains("share.service")) {
            return false;
        }
        return true;
    }

    public static boolean checkKwvUtilsProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        // Suffix match: any process whose name ends in :kwv_utils_process qualifies, whatever
        // prefix precedes it.
        if (android.text.TextUtils.isEmpty(str) || !str.endsWith(":kwv_utils_process")) {
            return false;
        }
        return true;
    }

    public static boolean checkWidgetProcess(Context context, String str) {
        if (android.text.TextUtils.isEmpty(str)) {
            str = DeviceIdHelper.currentProcessName();
        }
        if (android.text.TextUtils.isEmpty(str) || !str.contains("widget")) {
            return false;
        }
        return true;
    }

    /**
     * Order matters here. The process name must be resolved before the main-process test and the
     * tag derivation, processId must be read before sessionId is built, and the check methods run
     * last because they read currentProcessName.
     */
    public static void initialize(Context context, Application app, long sessionSeed) {
        seed = sessionSeed;
        application = app;
        appVersionName = AppBuildInfo.versionName;
        appCode = AppBuildInfo.versionCode;
        mainProcessName = AppBuildInfo.packageName;
        isDebugBuild = "debug".equals(AppBuildInfo.buildType);
        sdkInt = Build.VERSION.SDK_INT;
        // resolveProcessName already caches its result in currentProcessName; this assignment
        // stores the same value.
        currentProcessName = resolveProcessName(context);
        try {
            // If myPid throws, processId keeps its earlier value (zero on a first run), and
            // sessionId carries that value.
            processId = android.os.Process.myPid();
        } catch (Throwable throwable) {
        }
        // Seeding Random with sessionSeed makes the bucket repeatable: the same seed yields the
        // same value in 0 to 99 on every run.
        randomBucket = new Random(sessionSeed).nextInt(100);
        // For example, seed 42, pid 1234 and bucket 17 give 42-1234-17.
        sessionId = sessionSeed + "-" + processId + "-" + randomBucket;
        // A fixed constant, not read from the device or the build info at runtime.
        buildTimestamp = 1731660802519L;
        boolean isMain = false;
        // An empty process name is treated as the main process, the same rule matchesProcess
        // applies.
        if (mainProcessName.equals(currentProcessName) || android.text.TextUtils.isEmpty(currentProcessName)) {
            isMain = true;
        }
        isMainProcess = isMain;
        if (isMain) {
            // The main process gets fixed labels regardless of its actual name.
            processTag = "::Main";
            shortProcessName = "main";
        } else {
            // With package com.x and process com.x:push, processTag becomes ::push, because the
            // package text is replaced by a colon and the original colon is kept, and
            // shortProcessName becomes push.
            processTag = currentProcessName.replace(AppBuildInfo.packageName, ":");
            shortProcessName = currentProcessName.replace(mainProcessName + ":", "");
        }
        // Each check receives the resolved name, so none of them falls back to DeviceIdHelper
        // unless that name is empty.
        boolean pushProcess = checkPushProcess(context, currentProcessName);
        isPushProcess = pushProcess;
        checkCameraCompatProcess(context, currentProcessName);
        isMessageSdkProcess = checkMessageSdkProcess(context, currentProcessName);
        boolean sogameProcess = checkSogameProcess(context, currentProcessName);
        isSogameProcess = sogameProcess;
        checkShareServiceProcess(context, currentProcessName);
        isWidgetProcess = checkWidgetProcess(context, currentProcessName);
        boolean errorProcess = checkErrorProcess(context, currentProcessName);
        isErrorProcess = errorProcess;
        boolean kwvUtilsProcess = checkKwvUtilsProcess(context, currentProcessName);
        isKwvUtilsProcess = kwvUtilsProcess;
    }
}
