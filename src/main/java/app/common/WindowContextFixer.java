/*
 * Looks up the DecorContext class and its mPhoneWindow field once, so ContextLeakFixer can reach a
 * window's context. The lookup runs only on API 24 through 28.
 */
package app.common;

import android.os.Build;

import com.velbeno.bugly.CrashReporter;

import java.lang.reflect.Field;

public class WindowContextFixer {
    public static Field phoneWindowField;
    public static Class<?> decorContextClass;
    public static volatile boolean initialized;

    /**
     * initialized is set even when the lookup failed or the SDK was outside the range, so the
     * lookup is never retried. The fields then stay null.
     */
    public static void ensureInitialized() {
        if (!initialized) {
            initPhoneWindowField();
            initialized = true;
        }
    }

    public static void initPhoneWindowField() {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 24 && sdkInt < Build.VERSION_CODES.Q) {
                decorContextClass = Class.forName("com.android.internal.policy.DecorContext");
                phoneWindowField = decorContextClass.getDeclaredField("mPhoneWindow");
                phoneWindowField.setAccessible(true);
            }
        } catch (Throwable th) {
            CrashReporter.logException(th);
        }
    }
}
