/*
 * Thin wrappers over Android resource, inflation and content-view calls. Each method passes its
 * arguments straight to the matching Resources, Context, ContextCompat, LayoutInflater, Activity
 * or View method.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

import app.system.AppEnvironment;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

/**
 * Resource access. The members without a Context, Resources or inflater resolve against the
 * application context, never an activity.
 */
public class ResourceUtils {
    /**
     * Delegates to the Context overload with the application, so the value comes from
     * ContextCompat.getColor.
     */
    public static int getColor(@ColorRes int id) {
        return getColor(AppEnvironment.getApplication(), id);
    }

    /**
     * ContextCompat chooses the getDrawable variant for the running API level; an unknown id
     * throws Resources.NotFoundException.
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(AppEnvironment.getApplication(), id);
    }

    /**
     * Resolves through the Resources overload using the application's resources.
     */
    public static int getDimensionPixelSize(@DimenRes int resId) {
        return getDimensionPixelSize(AppEnvironment.getApplication().getResources(), resId);
    }

    public static String getString(Resources resources, int id) {
        return resources.getString(id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Rounds to whole pixels, and a non-zero dimension always gives at least one pixel.
     */
    public static int getDimensionPixelSize(Resources resources, int id) {
        return resources.getDimensionPixelSize(id);
    }

    /**
     * Truncates instead of rounding and can return 0. Example: 0.6px gives 0 here but 1 from
     * getDimensionPixelSize.
     */
    public static int getDimensionPixelOffset(Resources resources, int id) {
        return resources.getDimensionPixelOffset(id);
    }

    /**
     * Fills outValue in place instead of returning a value; with resolveRefs false, a reference
     * resource stays a TYPE_REFERENCE.
     */
    public static void getValue(Resources resources, int id, TypedValue outValue, boolean resolveRefs) {
        resources.getValue(id, outValue, resolveRefs);
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream openRawResource(Resources resources, int id) {
        return resources.openRawResource(id);
    }

    /**
     * Inflates into root without attaching, as LayoutInflater does when root is null.
     */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root) {
        return inflater.inflate(layoutId, root, false);
    }

    /**
     * With attachToRoot true and a non-null root, the returned view is root itself, not the
     * inflated layout.
     */
    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    public static void setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    /**
     * A drawableId of 0 removes the background.
     */
    public static void setBackground(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }
}
