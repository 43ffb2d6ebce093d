/*
 * Plugin contract exposing one no-argument callback, onPrivoDexActivityFinish, for callers to
 * invoke.
 */
package com.velbeno.drabelia.api.home;

import com.velbeno.utility.plugin.Plugin;

public interface IKwaiInstrumentationPlugin extends Plugin {

    void onPrivoDexActivityFinish();
}
