/*
 * Switches status-bar icons between dark and light on stock Android and on several vendor systems.
 * On API 23 and above, setLightMode runs the MIUI, Flyme and vendor helpers, each of which returns
 * early when its system check fails. It then sets the standard light-status-bar flag on the decor
 * view. setLightMode catches every Throwable, so callers see no errors from any of these paths.
 */
package ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.utils.FeatureCheck;
import app.utils.ProcessChecker;
import app.utils.VendorStatusBarUtil;

import java.lang.reflect.Method;

public final class StatusBarUtil {

    public static void setLightMode(Activity activity, boolean darkIcon) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMiuiStatusBarDarkMode(activity, darkIcon);
                setFlymeStatusBarDarkMode(activity, darkIcon);
                setVendorStatusBarDarkMode(activity, darkIcon);
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int vis = decorView.getSystemUiVisibility();
                    // Writes only when the flag differs from darkIcon: for example, with the flag
                    // already set and darkIcon true, changed is false, which is the case right
                    // after the Flyme helper has set it.
                    boolean changed = ((vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) != darkIcon;
                    if (changed) {
                        vis = darkIcon ? (vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                                : (vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                        decorView.setSystemUiVisibility(vis);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (!ProcessChecker.isMiui()) {
            return;
        }
        try {
            Window window = activity.getWindow();
            Class clazz = window.getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored; a missing class,
            // field or method throws, and the empty catch below swallows it.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Throwable e) {
        }
    }

    public static void setFlymeStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (!ProcessChecker.isFlyme()) {
            return;
        }
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int value = activity.getWindow().getDecorView().getSystemUiVisibility();
            // setLightMode only calls this on API 23 and above, so the else branch is reached only
            // by direct callers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                value = darkmode ? (value | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        : (value & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            } else {
                // dark icon flag used before API 23
                value = darkmode ? (value | 0x10)
                        : (value & (~0x10));
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates entirely to VendorStatusBarUtil when FeatureCheck reports a vendor ROM; otherwise
     * it does nothing.
     */
    public static void setVendorStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        if (FeatureCheck.isVendorRom()) {
            VendorStatusBarUtil.setStatusBarDarkMode(activity, isDarkMode);
        }
    }
}
