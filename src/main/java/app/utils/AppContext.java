package app.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application context for code that has none at hand. context is the field; sContext,
 * appContext and INSTANCE are the names other callers read, all set to the same object by init.
 */
public final class AppContext {
    public static Context context;
    public static Context sContext;
    public static Context appContext;
    public static Context INSTANCE;

    public static boolean debugEnabled;
    public static String appVersionName;
    public static int appVersionCode;

    private AppContext() {
    }

    public static void init(Application application) {
        context = application;
        sContext = application;
        appContext = application;
        INSTANCE = application;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setAppInfo(String versionName, int versionCode) {
        appVersionName = versionName;
        appVersionCode = versionCode;
    }
}
