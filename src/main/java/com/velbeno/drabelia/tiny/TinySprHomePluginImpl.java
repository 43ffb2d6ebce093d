/*
 * Builds an explicit intent for TalreRexHomeActivity and starts it from the given context; because
 * isAvailable answers true, callers can tell this real implementation apart from the default
 * plugin object.
 */
package com.velbeno.drabelia.tiny;

import android.content.Context;
import android.content.Intent;

import com.velbeno.drabelia.api.home.ITinySprHomePlugin;

/**
 * ITinySprHomePlugin: the home screen is TalreRexHomeActivity, opened as the launcher opens it.
 */
public final class TinySprHomePluginImpl implements ITinySprHomePlugin {

    @Override
    public Intent buildHomeIntent(Context context) {
        return new Intent(context, TalreRexHomeActivity.class);
    }

    @Override
    public void startHomeActivity(Context context) {
        context.startActivity(buildHomeIntent(context));
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
