/*
 * Reconfigures a bitmap in place. On API 23–25, when the bytecode hook plugin is available and the
 * bitmap's mBuffer field reads null, the plugin does the work; otherwise Bitmap.reconfigure is
 * called.
 */
package app.common;

import android.graphics.Bitmap;
import android.os.Build;

import com.velbeno.drabelia.ioc.IBytecodeHookPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.reflect2.ReflectionHelper;

public class BitmapReconfigurer {

    /**
     * True only for API 23 through 25 inclusive.
     */
    public static boolean needsReconfigureWorkaround() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

    public static void reconfigureBitmap(Bitmap b, int width, int height, Bitmap.Config config) {
        // Any exception is printed and swallowed, so the caller is not told when the bitmap stays
        // unchanged.
        try {
            if (PluginManager.get(IBytecodeHookPlugin.class).isAvailable()
                    && needsReconfigureWorkaround()
                    && ReflectionHelper.getField(b, "mBuffer") == null) {
                PluginManager.get(IBytecodeHookPlugin.class).reconfigure(b, width, height, config);
            } else {
                b.reconfigure(width, height, config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
