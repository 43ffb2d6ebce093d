/*
 * Advances a route to its next host through the shared host manager.
 */
package app.config;

import app.route3.UrlRoute;

public final class RouterHostRotator {
    public static final void advanceHost(UrlRoute urlRoute) {
        TinyRouterManager.INSTANCE.advanceHostIndex(urlRoute.name());
    }
}
