/*
 * Stand-in, not the app's code: the OkHttp call listener of the maker's middleware HTTP client
 * (Leia, not served by any registry) that the app's LeiaEventListenerFactory makes; it logs as
 * LeiaResponseParseListener does.
 */
package com.kwai.middleware.leia.logger;

import app.logging.ErrorLogger;

public class LeiaEventListener extends LeiaResponseParseListener {
    public LeiaEventListener(ErrorLogger logger) {
        super(logger);
    }
}
