package app.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import app.system.AppEnvironment;
import androidx.core.content.ContextCompat;

/**
 * Resources are resolved against the application context, never an activity.
 */
public class ResourceUtils {
    public static int getColor(@ColorRes int id) {
        return ResourceUtils2.getColor(AppEnvironment.getApplication(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppEnvironment.getApplication(), id);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return ResourceUtils2.getDimensionPixelSize(AppEnvironment.getApplication().getResources(), resId);
    }

}
