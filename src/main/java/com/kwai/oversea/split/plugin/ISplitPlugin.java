package com.kwai.oversea.split.plugin;

import com.velbeno.utility.plugin.Plugin;

/**
 * What the split download scheduler needs from the app.
 */
public interface ISplitPlugin extends Plugin {
    boolean isAppTrulyOnBackground();

    void scheduleInUiThread(Runnable runnable);

    /**
     * Whether a running install session that belongs to no known feature (one left from an earlier
     * launch) may be cancelled.
     */
    boolean enableCancelLastDFMSession();
}
