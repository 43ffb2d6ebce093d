/*
 * Caches findViewById results per root view in a SparseArray keyed by view id. The cache is stored
 * as the root's tag, so get returns the same cache for the same root. A lookup that finds nothing
 * stores null, which is looked up again on the next call.
 */
package app.common;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

public class ViewCache {
    public final View rootView;
    public final SparseArray<View> views;

    public <T extends View> T findView(@IdRes int viewId) {
        View result = views.get(viewId);
        if (result == null) {
            result = rootView.findViewById(viewId);
            views.put(viewId, result);
        }
        return (T) result;
    }

    public static ViewCache get(View rootView) {
        // Casts the existing tag, so the root's tag must be unset or a ViewCache.
        ViewCache cache = (ViewCache) rootView.getTag();
        if (cache == null) {
            cache = new ViewCache(rootView);
            rootView.setTag(cache);
        }
        return cache;
    }

    public ViewCache(View rootView) {
        this(rootView, -1);
    }

    public ViewCache(View rootView, int id) {
        this.rootView = rootView;
        views = new SparseArray<>();
        rootView.setTag(this);
    }
}
