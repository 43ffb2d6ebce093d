/*
 * Decides whether the screen has a notch or cutout and keeps the answer in the shared static
 * notchCache. hasNotch picks a check from ProcessChecker.getManufacturer(): a reflective vendor
 * flag, a framework bool resource, a framework cutout string, or FeatureChecker.hasFringeScreen
 * for all other makers. The per-vendor detectors write notchCache themselves, so calling any of
 * them first fills the value that hasNotch later returns without running its own check. A cache
 * still null when read is reported as false.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;

import app.common.ResourceUtils;

import app.utils.FeatureChecker;
import app.utils.ProcessChecker;

import com.velbeno.utility.TextUtils;

import java.lang.reflect.Field;

public class NotchDetector {
    /**
     * Null means not yet decided; any non-null value short-circuits hasNotch for the rest of the
     * process.
     */
    public static Boolean notchCache;

    public static boolean detectMeizuNotch() {
        try {
            Class<?> clazz = Class.forName("flyme.config.FlymeFeature");
            Field field = clazz.getDeclaredField("IS_FRINGE_DEVICE");
            // Reads a static field, hence the null receiver; a missing class, a missing field or a
            // non-Boolean value throws and leaves the cache as it was.
            notchCache = (Boolean) field.get((Object) null);
        } catch (Exception e) {
            e.toString();
        }
        return notchCache != null ? notchCache : false;
    }

    public static boolean detectLenovoNotch(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_screen_has_notch", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, and the cache is then left
        // untouched.
        if (id > 0) {
            notchCache = res.getBoolean(id);
        }
        return notchCache != null ? notchCache : false;
    }

    public static boolean detectSamsungCutout(Context context) {
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String cutout = id > 0 ? ResourceUtils.getString(res, id) : null;

            // Stores false when the resource is missing or resolves to a null string; otherwise
            // stores the negation of TextUtils.q on that string.
            notchCache = (cutout != null && !TextUtils.q(cutout));
        } catch (Exception e) {
            e.toString();
        }
        return notchCache != null ? notchCache : false;
    }

    public static boolean hasNotch(Context context) {
        // Once cached, the value is returned even for a null context.
        if (notchCache != null) {
            return notchCache;
        }
        // This false is not cached, so a later call with a real context still runs the detection.
        if (context == null) {
            return false;
        }

        String manufacturer = ProcessChecker.getManufacturer();

        if ("SAMSUNG".equalsIgnoreCase(manufacturer)) {
            notchCache = detectSamsungCutout(context);
        } else if ("LENOVO".equalsIgnoreCase(manufacturer)) {
            notchCache = detectLenovoNotch(context);
        } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {
            // Not assigned here because detectMeizuNotch stores into notchCache itself; when its
            // reflective read fails the cache stays null and the next hasNotch call repeats the
            // lookup.
            detectMeizuNotch();
        } else {
            notchCache = FeatureChecker.hasFringeScreen(context);
        }

        return notchCache != null ? notchCache : false;
    }
}
