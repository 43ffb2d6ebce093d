/*
 * Converts between dp, sp and pixels and reports screen and system bar sizes, all from the
 * context's resources and display metrics. The Px-suffixed methods, dip2px, sp2px and toPixels
 * delegate to the primary methods and give identical results. Every unit conversion rounds through
 * the private toPx.
 */
package app.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.util3.ContextUtils;

/**
 * Screen sizes in pixels and dp/sp conversions, read from the given context's resources.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Display metrics can leave out system decorations such as the navigation bar, unlike
        // getRealScreenSize.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeightPx(Context context) {
        return getScreenHeight(context);
    }

    /**
     * The whole display, system bars included. Without a window manager the display metrics
     * size is returned.
     */
    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getRealSize fills the point with the full display size in the current rotation.
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            size.set(getScreenWidth(context), getScreenHeight(context));
        }
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        return ContextUtils.getStatusBarHeight(context);
    }

    /**
     * 0 when the platform has no navigation bar dimen.
     */
    public static int getNavigationBarHeight(Context context) {
        // The framework dimen is looked up by name at run time. An identifier of 0 means it does
        // not exist.
        int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Rounded to the nearest pixel: 19 dp at density 2.75 gives 52.
     */
    public static int dpToPx(Context context, float dp) {
        return toPx(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int spToPx(Context context, float sp) {
        return toPx(context, TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /**
     * The int widens to float, so toPixels(ctx, 19) equals dpToPx(ctx, 19f).
     */
    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private static int toPx(Context context, int unit, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies dp by density and sp by scaledDensity, and Math.round rounds
        // halves up. For example, 10 sp at scaledDensity 3.15 is 31.5 and gives 32.
        return Math.round(TypedValue.applyDimension(unit, value, metrics));
    }
}
