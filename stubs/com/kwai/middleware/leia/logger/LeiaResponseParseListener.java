/*
 * Stand-in, not the app's code: the call listener of the maker's middleware HTTP client (Leia, not
 * served by any registry) that can hold a call's log until its response is parsed. It hands the
 * logger one request detail, without measures, when the call fails, when it ends, or, if the log
 * was held, when parsing ends.
 */
package com.kwai.middleware.leia.logger;

import app.logging.BridgeRequest;
import app.logging.ErrorLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class LeiaResponseParseListener extends EventListener {
    private final ErrorLogger logger;
    private boolean waitForParse;

    public LeiaResponseParseListener(ErrorLogger logger) {
        this.logger = logger;
    }

    public void delayLogToResponseParsed() {
        waitForParse = true;
    }

    public void responseParseEnded(int resultCode) {
        log();
    }

    @Override
    public void callEnd(Call call) {
        if (!waitForParse) {
            log();
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        log();
    }

    private void log() {
        if (logger != null) {
            logger.logEvent(new BridgeRequest());
        }
    }
}
