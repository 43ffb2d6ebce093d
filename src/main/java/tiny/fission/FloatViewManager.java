/*
 * As activity lifecycle callbacks, adds a float view when an activity resumes and detaches and
 * drops it when that activity is destroyed. The hooks run only after registerLifecycle has
 * registered the shared instance on the application. Views live in the static floatViews map, and
 * the bulk methods walk it to detach, reload or move every view. A new view goes into the map
 * before its bitmap is requested. The FloatViewCallback given to loadCheerBitmap leads to
 * handleDismiss, which attaches the view and logs a widget-show event.
 */
package tiny.fission;

import android.app.Activity;

import lifecycle.ActivityLifecycleBase;
import app.playcoin.PlayCoinConfig;
import app.system.AppEnvironment;

import kotlin.Unit;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import velbeno.drabelia.tiny.fission.widget.ui.TordaLiaFloatView;

/**
 * Keeps one float view per activity (keyed by the activity's hash code)
 * and follows the activities' lifecycle.
 */
public final class FloatViewManager extends ActivityLifecycleBase {

    /**
     * Set after the first registration, so later registerLifecycle calls return early and the
     * callbacks are registered once.
     */
    public static boolean registered = false;
    public static final FloatViewManager instance = new FloatViewManager();

    /**
     * Keyed by Activity.hashCode(), so two activities with the same hash share one slot and the
     * second gets no view.
     */
    public static final ConcurrentHashMap<Integer, TordaLiaFloatView> floatViews = new ConcurrentHashMap<>();

    public final void showOnCurrentActivity() {
        Activity act = AppEnvironment.getServiceInstance().getCurrentActivity();
        if (act == null) return;
        int hash = act.hashCode();
        // With no view for this activity, addFloatView may still decline through its checks;
        // otherwise every view is reloaded, not just this activity's.
        if (floatViews.get(hash) == null) {
            addFloatView(act);
        } else {
            refreshAll();
        }
    }

    public final void registerLifecycle() {
        if (registered) return;
        AppEnvironment.getServiceInstance().getApplication().registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    public final void dismissAll() {
        Iterator it = floatViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((TordaLiaFloatView) entry.getValue()).detachFromWindow();
        }
        // The map is cleared after detaching, so the next resume of each activity builds a fresh
        // view.
        floatViews.clear();
    }

    public final void refreshAll() {
        Iterator it = floatViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            TordaLiaFloatView.reloadCheer(
                (TordaLiaFloatView) entry.getValue(), null, 1);
        }
    }

    /**
     * Attaches the view to its window and logs a show event; the Unit return is what the Kotlin
     * function type expects.
     */
    public static final Unit onFloatDismissed(TordaLiaFloatView view) {
        view.attachToWindow();
        FloatStatLogger.logWidgetShow();
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, but addFloatView returns early when a view already exists, so
        // repeated resumes add no duplicates.
        addFloatView(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int hash = activity.hashCode();
        // Removing first means the entry is gone even when there is no view to detach.
        TordaLiaFloatView view = floatViews.remove(hash);
        if (view != null) {
            view.detachFromWindow();
        }
    }

    public final void addFloatView(Activity activity) {
        if (activity == null) return;
        int hash = activity.hashCode();
        // Checks run cheapest first: an existing view, then the pendant config, then the plugin's
        // activity check.
        if (floatViews.get(hash) != null) return;
        if (!PlayCoinConfig.isPendantEnabled()) return;

        ITinyBusinessPlugin plugin = PluginManager.get(ITinyBusinessPlugin.class);
        if (!plugin.isTinyKwaiWebActivity(activity)) return;

        TordaLiaFloatView view = new TordaLiaFloatView(activity);
        // Put in the map before loading, so another addFloatView for this activity returns early
        // while the bitmap loads.
        floatViews.put(hash, view);
        view.loadCheerBitmap(new FloatViewCallback(view));
    }

    public final void updatePosition(int x, int y) {
        Iterator it = floatViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((TordaLiaFloatView) entry.getValue()).moveTo(x, y);
        }
    }

    /**
     * The argument is ignored; only the view is passed on to onFloatDismissed.
     */
    public static Unit handleDismiss(TordaLiaFloatView view, Object obj) {
        onFloatDismissed(view);
        return Unit.INSTANCE;
    }
}
