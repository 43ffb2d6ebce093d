package app.route2;

import android.app.Activity;

public interface RouteInterceptor {

   boolean handleRoute(Activity activity, String url, boolean isContainSelf);

  /**
   * Works like handleRoute but also carries a BridgeEventDispatcher along with the url.
   */
  boolean handleRouteWithParams(Activity activity, String url, boolean isContainSelf, BridgeEventDispatcher params);
}
