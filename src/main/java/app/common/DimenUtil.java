package app.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.system.AppEnvironment;

/**
 * Resources are resolved against the application context, never an activity.
 */
public class DimenUtil {
    public static int getColor(@ColorRes int id) {
        return ResourceUtils2.getColor(AppEnvironment.getApplication(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppEnvironment.getApplication(), id);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return ResourceUtils2.getDimensionPixelSize(AppEnvironment.getApplication().getResources(), resId);
    }

    public static int getPixelSize(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPixels(@DimenRes int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * The format arguments fill the string's placeholders; with none the plain string is returned.
     */
    public static String getString(@StringRes int id, Object... formatArgs) {
        return AppEnvironment.getApplication().getString(id, formatArgs);
    }

}
