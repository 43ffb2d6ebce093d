/*
 * Declares a plugin contract for application startup: module and safe-mode init, an application
 * lifecycle proxy, and a switch for optimised application tasks.
 */
package com.velbeno.drabelia.app;

import android.app.Application;
import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

import lifecycle.AppLifecycleCallbacks;

public interface AppPlugin extends Plugin {

    void initHefModule();

    void initSafeMode(Context context);

    AppLifecycleCallbacks getAppProxy(Application application);

    boolean optApplicationTask();
}
