/*
 * Declares, as a Plugin, two availability checks and an install call for the YKit plugin.
 */
package com.velbeno.drabelia.obiwan.plugin;

import com.velbeno.utility.plugin.Plugin;

public interface ISplitLogPlugin extends Plugin {

    boolean isYKitPluginAvailable();

    boolean isYKitPluginFeatureAvailable();

    void installYKitPlugin();
    
}
