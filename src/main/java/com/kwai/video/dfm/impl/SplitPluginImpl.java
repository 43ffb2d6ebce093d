package com.kwai.video.dfm.impl;

import app.util.MainThreadRunner;

import com.kwai.oversea.split.plugin.ISplitPlugin;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

/**
 * The split scheduler's view of the app: the activity tracker's background state and the UI
 * thread.
 */
public class SplitPluginImpl implements ISplitPlugin {
    @Override
    public boolean isAppTrulyOnBackground() {
        return TinySprKwaiActivityContext.getInstance().isInBackground();
    }

    @Override
    public void scheduleInUiThread(Runnable runnable) {
        MainThreadRunner.post(runnable);
    }

    /**
     * Sessions left from an earlier launch are never cancelled; nothing in the app turns this on.
     */
    @Override
    public boolean enableCancelLastDFMSession() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
