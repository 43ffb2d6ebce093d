package viewlog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import app.util3.ContextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a click log describes a view: its screen, resource id, path and text.
 */
public final class ViewLogUtils {
    private ViewLogUtils() {
    }

    public static Activity getActivityFromView(View view) {
        return ContextUtils.findViewActivity(view);
    }

    public static Activity getActivityFromContext(Context context) {
        return ContextUtils.findActivity(context);
    }

    /**
     * The activity's class name, or the view's when it has none.
     */
    public static String getScreenName(Activity activity, View view) {
        return activity != null ? activity.getClass().getName() : view.getContext().getClass().getName();
    }

    /**
     * The entry name of the view's resource id, or null for a view without one.
     */
    public static String getViewId(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Class and index of each view from the root down, e.g. "FrameLayout[0]/TextView[2]".
     */
    public static String getViewPath(View view) {
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + index + "]");
            current = parent instanceof View ? (View) parent : null;
        }
        return path.length() > 0 ? path.substring(1) : "";
    }

    public static CharSequence getViewText(View view) {
        return view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
    }

    /**
     * The texts of the group's visible descendants, each followed by "-".
     */
    public static String collectViewGroupText(StringBuilder builder, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof ViewGroup) {
                collectViewGroupText(builder, (ViewGroup) child);
            } else {
                CharSequence text = getViewText(child);
                if (text != null && text.length() > 0) {
                    builder.append(text).append('-');
                }
            }
        }
        return builder.toString();
    }

    public static void mergeJson(JSONObject from, JSONObject into) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
