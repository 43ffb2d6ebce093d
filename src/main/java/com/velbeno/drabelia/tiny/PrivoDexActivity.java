/*
 * Trampoline activity that finishes as soon as it is created. When AppEnvironment.isConnected() is
 * false, it clears injected web cookies and starts home through ITinySprHomePlugin; otherwise it
 * opens TalreRexHomeActivity. In the disconnected case, finish also notifies
 * IKwaiInstrumentationPlugin, and the exit animation is always suppressed.
 */
package com.velbeno.drabelia.tiny;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import app.system.AppEnvironment;

import assets.ActivityResourceHelper;

import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.drabelia.api.home.IKwaiInstrumentationPlugin;
import com.velbeno.drabelia.api.home.ITinySprHomePlugin;
import com.velbeno.utility.plugin.PluginManager;

import lifecycle.LastActivityListener;

import talsatix.WebCookieMigrator;

public class PrivoDexActivity extends TinyDrabeliaActivity implements LastActivityListener {

    @Override
    public void finish() {
        super.finish();
        if (!AppEnvironment.isConnected()) {
            PluginManager.get(IKwaiInstrumentationPlugin.class)
                    .onPrivoDexActivityFinish();
        }
        // Zero for both animations right after finish removes the transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppEnvironment.isConnected()) {
            WebCookieMigrator.clearInjectedCookies();
            PluginManager.get(ITinySprHomePlugin.class)
                    .startHomeActivity(this);
        } else {
            startActivity(
                    new Intent(this, TalreRexHomeActivity.class));
        }
        // Called after the start call, so this activity never stays on screen; the finish override
        // above runs here too.
        this.finish();
    }

    /**
     * Always targets TalreRexHomeActivity whatever the connection state; a null context is
     * ignored.
     */
    public static void startActivity(Context ctx) {
        if (ctx != null) {
            ctx.startActivity(new Intent(ctx, TalreRexHomeActivity.class));
        }
    }

    @Override
    public Resources getResources() {
        ActivityResourceHelper.applyResources(this, super.getResources());
        return super.getResources();
    }

    @Override
    public void onFinishedAsTheLastActivity() {
    }
}
