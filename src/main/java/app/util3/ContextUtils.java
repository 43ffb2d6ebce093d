/*
 * Context and view helpers: finding the Activity behind a context or view, reading the status bar
 * height in pixels or dp, and checking whether an activity is going away or a view is detached.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import app.common.ResourceUtils;

public final class ContextUtils {
    public static final Activity findActivity(Context context) {
        Context ctx = context;
        // Unwraps nested ContextWrappers until an Activity appears; a context that is not a
        // wrapper, null included, ends the walk with null.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper)ctx).getBaseContext();
        }

        return null;
    }

    public static final int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return ResourceUtils.getDimensionPixelSize(context.getResources(), identifier);
    }

    public static final int getStatusBarHeightDp(Context context) {
        float statusBarHeight = (float) getStatusBarHeight(context);
        Resources resources = context.getResources();
        // Divides by density and truncates: 63 px at density 2.625 gives 24.
        return (int) (statusBarHeight / resources.getDisplayMetrics().density);
    }


    public static final Activity findViewActivity(View view) {
        Context context = view.getContext();

        return findActivity(context);
    }

    public static final boolean isActivityDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static final boolean isViewDetached(View view) {
        // A null view counts as detached.
        return view == null || view.getParent() == null;
    }

    public static final int getDimenPixelSize(Context context, int dimenRes) {
        return ResourceUtils.getDimensionPixelOffset(context.getResources(), dimenRes);
    }



}
