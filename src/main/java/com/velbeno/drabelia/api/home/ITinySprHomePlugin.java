package com.velbeno.drabelia.api.home;

import android.content.Context;
import android.content.Intent;

import com.velbeno.utility.plugin.Plugin;

/**
 * TinyDrabeliaActivity calls startHomeActivity when the last activity finishes and this plugin is
 * available.
 */
public interface ITinySprHomePlugin extends Plugin {
    Intent buildHomeIntent(Context context);

    void startHomeActivity(Context context);
}
