package lifecycle;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

/**
 * What App forwards its own lifecycle to: the standalone AppLifecycleImpl, or the proxy a host's
 * AppPlugin hands out.
 */
public interface AppLifecycleCallbacks {

    void onAttachBaseContext(Context context, long startTime);

    void onCreate();

    void onConfigurationChanged(Configuration configuration);

    void onTrimMemory(int level);

    /**
     * Null lets App answer with its own preferences.
     */
    SharedPreferences getProxySharedPreferences(String name, int mode);
}
