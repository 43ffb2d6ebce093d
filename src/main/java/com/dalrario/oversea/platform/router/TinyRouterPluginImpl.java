/*
 * Reports the router as always available. An activity counts as a router activity only when it is
 * a UriRouterActivity or a subclass of it.
 */
package com.dalrario.oversea.platform.router;

import android.app.Activity;

import com.dalrario.oversea.platform.router.ui.UriRouterActivity;
import com.velbeno.drabelia.ioc.ITinyRouterPlugin;

public final class TinyRouterPluginImpl implements ITinyRouterPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isRouterActivity(Activity activity) {
        return activity instanceof UriRouterActivity;
    }
}
