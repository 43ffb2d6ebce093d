/*
 * Plugin contract fed foreground, background and login-change events, exposing hot-start
 * EventParams as an Observable.
 */
package com.velbeno.drabelia.ioc;

import json.EventParams;

import com.velbeno.utility.plugin.Plugin;

import io.reactivex.Observable;

public interface ITinyConfigPlugin extends Plugin {

    void onForeground();

    void onBackground();

    void onLoginStatusChanged();

    Observable<EventParams> getHotStartObservable();
}
