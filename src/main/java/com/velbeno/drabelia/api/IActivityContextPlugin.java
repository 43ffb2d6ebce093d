/*
 * Plugin contract that reports app foreground and background state and posts work to the UI
 * thread.
 */
package com.velbeno.drabelia.api;

import com.velbeno.utility.plugin.Plugin;

public interface IActivityContextPlugin extends Plugin {

    boolean isAppOnBackground();

    boolean isAppOnForeground();

    boolean isAppTrulyOnBackground();

    void scheduleInUiThread(Runnable runnable);
}
