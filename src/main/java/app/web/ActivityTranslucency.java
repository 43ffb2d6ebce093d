/*
 * Makes an Activity's window translucent. From Android R on, it uses the public setTranslucent.
 * Below R, it calls hidden Activity methods through reflection, and any failure there is reported
 * to the log plugin and counts as no conversion. Only when the conversion reports success is the
 * window background replaced with a fully transparent color.
 */
package app.web;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;

import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.lang.reflect.Method;

import kotlin.text.StringsKt;

public final class ActivityTranslucency {
    // Calls the hidden Activity.convertToTranslucent through reflection
    public static final boolean tryConvertToTranslucent(Activity activity) {
        try {
            // Reads the activity's current options through the hidden getActivityOptions, so they
            // can be passed on to convertToTranslucent.
            Method declaredMethod = Activity.class.getDeclaredMethod("getActivityOptions");
            declaredMethod.setAccessible(true);
            Object activityOptions = declaredMethod.invoke(activity);
            Class listenerClass = null;
            // Matching is case-sensitive, since the false argument turns off ignoreCase. If
            // several nested classes match, the last one wins; if none does, listenerClass stays
            // null.
            for (Class declaredClass : Activity.class.getDeclaredClasses()) {
                String simpleName = declaredClass.getSimpleName();
                if (StringsKt.contains(simpleName, "TranslucentConversionListener", false)) {
                    listenerClass = declaredClass;
                }
            }
            Method convertMethod = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[]{listenerClass, ActivityOptions.class});
            convertMethod.setAccessible(true);
            // The listener is passed as null, so no completion callback is registered, and true is
            // returned as soon as invoke returns.
            convertMethod.invoke(activity, new Object[]{null, activityOptions});
            return true;
        } catch (Throwable throwable) {
            ((ILogPlugin) PluginManager.get(ILogPlugin.class)).reportCatchException(new IllegalStateException("failed to convertActivityToTranslucent", throwable));
            // Catches every Throwable, reflective lookup and invocation errors included, wraps it
            // in an IllegalStateException for reporting, and returns false.
            return false;
        }
    }

    public static final void makeActivityTranslucent(Activity activity) {
        boolean translucent;
        // Build.VERSION_CODES.R is API level 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            translucent = activity.setTranslucent(true);
        } else {
            System.currentTimeMillis();
            translucent = tryConvertToTranslucent(activity);
            System.currentTimeMillis();
        }
        // ColorDrawable(0) has ARGB value 0, meaning fully transparent black, so content behind
        // the activity shows through.
        if (translucent) {
            Window window = activity.getWindow();
            // getWindow can return null, for example before the activity is attached, and then the
            // background step is skipped.
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
