package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util3.ContextUtils;

/**
 * Finds the Activity behind a Context or View and tells whether it can still show UI.
 */
public final class ShareBackLinkChecker {
    /**
     * Extra that marks a page opened from a shared link: it holds the link the page loads.
     */
    public static final String KEY_ORIGIN_URL = "key_tiny_landing_origin_url";

    /**
     * Unwraps ContextWrappers down to an Activity; null when the chain holds none.
     */
    public static Activity getActivity(Context context) {
        return ContextUtils.findActivity(context);
    }

    /**
     * A null view gives null.
     */
    public static Activity getActivity(View view) {
        return view == null ? null : ContextUtils.findViewActivity(view);
    }

    public static Activity getActivityFromContext(Context context) {
        return getActivity(context);
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    /**
     * Alive means present, not finishing and not destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !ContextUtils.isActivityDestroyed(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityAvailable(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean canShowDialog(Activity activity) {
        return isAlive(activity);
    }

    /**
     * True for a live page that was opened from a shared link, i.e. whose intent carries the
     * link under KEY_ORIGIN_URL.
     */
    public static boolean isShareBackLink(Activity activity) {
        if (!isAlive(activity)) {
            return false;
        }
        Intent intent = activity.getIntent();
        return intent != null && !TextUtils.isEmpty(IntentExtras.getStringExtra(intent, KEY_ORIGIN_URL));
    }
}
