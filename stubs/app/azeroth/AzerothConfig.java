/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

import app.network.ApiConfig;

/** What the app hands the middleware at start: common params, app state, API setup, timeout. */
public interface AzerothConfig {
    CommonParams getCommonParams();

    AppStateMonitor getAppStateMonitor();

    ApiConfig getApiConfig();

    long getTimeout();
}
