/*
 * View helpers: animators and value holders whose floats pass through replaceNaN, visibility
 * checks, a one-shot pre-draw hook, status bar styling, accessibility suppression and color
 * parsing. In replaceNaN and setScaleXSafe a NaN float is logged to CrashReporter and replaced by
 * 1. On MIUI, status bar styling also sets the vendor dark-mode flag by reflection.
 */
package app.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.ColorInt;

import com.velbeno.bugly.CrashReporter;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import app.utils.ProcessChecker;

public class ViewUtils {

    public static void setBackground(View view, int drawableRes) {
        ResourceUtils.setBackground(view, drawableRes);
    }

    public static class AnimatorUtils {
        /**
         * Values are copied through replaceNaN first, so a NaN keyframe animates to or from 1
         * instead.
         */
        public static <T> ObjectAnimator createFloatAnimator(T object, Property<T, Float> property, final float... values) {
            return ObjectAnimator.ofFloat(object,
                    property, replaceNaN(values));
        }

        /**
         * The property name is resolved against the target's setter by reflection when the
         * animator is set up, not by this call.
         */
        public static ObjectAnimator createFloatAnimatorByName(Object object, String propertyName,
                                                               final float... values) {
            return ObjectAnimator.ofFloat(object,
                    propertyName, replaceNaN(values));
        }
    }

    public static class PropertyHolderUtils {
        public static PropertyValuesHolder createFloatValuesHolder(Property<?, Float> property,
                                                                   final float... values) {
            return PropertyValuesHolder.ofFloat(property,
                    replaceNaN(values));
        }
    }

    /**
     * Returns a new array of the same length and leaves the input untouched; each NaN logs one
     * event and becomes 1. Example: 0.5, NaN, 2 gives 0.5, 1, 2.
     */
    public static float[] replaceNaN(final float... values) {

        final float[] values2 = new float[values.length];

        int index = 0;
        for (float value : values) {
            if (Float.isNaN(value)){
                CrashReporter.logApmException("--isNaN--");
                values2[index++] = 1;
            } else {
                values2[index++] = value;
            }
        }

        return values2;
    }

    /**
     * Walks from the view toward the root while each view is VISIBLE. It returns true on reaching
     * a view whose parent is not a View, and false at the first INVISIBLE or GONE one. Example: a
     * visible button inside a GONE layout gives false, and a visible view with no parent gives
     * true.
     */
    public static boolean isVisibleUpToRoot(View view) {
        if (view == null) {
            return false;
        }
        View curView;
        for (curView = view; curView.getVisibility() == View.VISIBLE; curView = (View) curView.getParent()) {
            if (curView.getParent() instanceof  View) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs action once, before the next draw of the view's tree; the listener removes itself on
     * its first callback.
     */
    public static void runOnPreDraw(final View view, final Runnable action) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        final AtomicBoolean hasDrawn = new AtomicBoolean();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The observer captured at registration can die when the view is attached to a
                // window; the listener is then removed from the view's current observer instead.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                } else {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                // The AtomicBoolean stops a second run; returning false cancels the current draw
                // pass, so the frame is drawn again with the action's changes.
                if (hasDrawn.compareAndSet(false, true)) {
                    action.run();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Example: NaN is logged and gives scale 1, while 0.5 is applied unchanged.
     */
    public static void setScaleXSafe(View view, float scaleX) {
        if (Float.isNaN(scaleX)) {
            CrashReporter.logApmException("--Float.NaN--");
            view.setScaleX(1);
        } else {
            view.setScaleX(scaleX);
        }
    }

    /**
     * Lays the content out behind the status bar and sets the status bar color; with
     * {@code statusTransparentAndDarkIcon} on M and above the status bar icons are dark.
     */
    public static void applyStatusBarStyle(final Activity activity, @ColorInt int statusColor, boolean statusTransparentAndDarkIcon) {
        Window window = activity.getWindow();
        // LIGHT_STATUS_BAR is added only from M; below M the dark-icon and white-icon flag sets
        // are equal.
        int flagWhenDarkIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flagWhenWhiteIcon = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // Clearing translucency and enabling system bar backgrounds lets the color set below show;
        // this happens only for dark icons on M and above.
        if (statusTransparentAndDarkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // MIUI also gets its own dark-mode flag; the boolean result is ignored.
            if (ProcessChecker.isMiui()) {
                setMiuiStatusBarDarkMode(activity, true);
            }
        }

        int flag = statusTransparentAndDarkIcon ? flagWhenDarkIcon : flagWhenWhiteIcon;
        window.getDecorView().setSystemUiVisibility(flag);

        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(window.getNavigationBarColor());

    }

    /**
     * Reads EXTRA_FLAG_STATUS_BAR_DARK_MODE from MIUI's LayoutParams class and calls the window's
     * setExtraFlags with that flag as the mask. The flag is set for dark mode and cleared
     * otherwise. Any reflective failure, such as on a system without the class, is printed and
     * returns false.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * From M on, replaces any existing accessibility delegate with one that drops the view's own
     * events and refuses to forward its children's events. Below M, or with a null view, it does
     * nothing.
     */
    public static void blockAccessibilityEvents(View myView) {
        if (myView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        myView.setAccessibilityDelegate(new View.AccessibilityDelegate() {

            @Override
            public void sendAccessibilityEvent(View view, int eventType) {

            }

            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                return false;
            }
        });
    }

    /**
     * Empty input, or a string that Color.parseColor rejects, gives the default; for example,
     * #FF0000 parses to opaque red.
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        int color;

        if (com.velbeno.utility.TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }

        try {
            color = Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            color = defaultColor;
        }

        return color;
    }
}
