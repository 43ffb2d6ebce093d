package app.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import app.system.AppEnvironment;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resources are resolved against the application context, never an activity.
 */
public class ResourceUtils {
    public static int getColor(@ColorRes int id) {
        return ResourceResolver.getColor(AppEnvironment.getApplication(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return AppCompatResources.getDrawable(AppEnvironment.getApplication(), id);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return ResourceResolver.getDimensionPixelSize(AppEnvironment.getApplication().getResources(), resId);
    }

}
