package lifecycle;

import com.drabelia.android.syleVex.TalsaTix;

import jsbridge.JsBridgeRegistry;

import logging.DebugLog;

/**
 * Where the web views report their own lifecycle: a resumed view is a live page that native
 * events reach, a destroyed view is no longer one.
 */
public final class LifecycleHub {
    public static final LifecycleHub registry = new LifecycleHub();

    public void onViewPaused(TalsaTix view) {
        DebugLog.log("TalsaTix", "paused " + view.getCurrentUrl());
    }

    public void onViewResumed(TalsaTix view) {
        DebugLog.log("TalsaTix", "resumed " + view.getCurrentUrl());
        JsBridgeRegistry.getInstance().register(view);
    }

    public void onViewDestroyed(TalsaTix view) {
        JsBridgeRegistry.getInstance().unregister(view);
    }
}
