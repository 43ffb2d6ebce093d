/*
 * Passes app lifecycle and login changes to other components. Going to the background notifies the
 * token manager. Coming to the foreground requests a hot start, registers the token receiver and
 * calls checkAndLoad, in that order. A login change requests a hot start only. Callers read the
 * hot-start config through the returned observable.
 */
package com.velbeno.drabelia.tiny.hotstart;

import json.EventParams;

import app.tallatra.TinyTokenManager;

import com.velbeno.drabelia.ioc.ITinyConfigPlugin;

import dfm.loader.DfmManager;

import hotstart.HotStartLoader;

import io.reactivex.Observable;

public final class TinyConfigPluginImpl implements ITinyConfigPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onBackground() {
        TinyTokenManager.onAppBackground();
    }

    @Override
    public void onForeground() {
        HotStartLoader.requestHotStart();
        TinyTokenManager.registerTokenReceiver();
        DfmManager.INSTANCE.checkAndLoad();
    }

    @Override
    public void onLoginStatusChanged() {
        HotStartLoader.requestHotStart();
    }

    @Override
    public Observable<EventParams> getHotStartObservable() {
        return HotStartLoader.INSTANCE.observeHotStartConfig();
    }
}
