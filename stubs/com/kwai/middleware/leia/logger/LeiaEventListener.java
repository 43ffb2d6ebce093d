/*
 * Stand-in, not the app's code: the OkHttp call listener of the maker's middleware HTTP client
 * (Leia, not served by any registry). It hands the logger one request detail when a call ends or
 * fails; the detail carries no measures, as no built code reads one.
 */
package com.kwai.middleware.leia.logger;

import app.logging.BridgeRequest;
import app.logging.ErrorLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class LeiaEventListener extends EventListener {
    private final ErrorLogger logger;

    public LeiaEventListener(ErrorLogger logger) {
        this.logger = logger;
    }

    @Override
    public void callEnd(Call call) {
        if (logger != null) {
            logger.logEvent(new BridgeRequest());
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (logger != null) {
            logger.logEvent(new BridgeRequest());
        }
    }
}
