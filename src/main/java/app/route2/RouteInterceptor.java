package app.route2;

import android.app.Activity;

public interface RouteInterceptor {

   boolean interceptRoute(Activity activity, String url, boolean isContainSelf);

  /**
   * Works like interceptRoute but also carries a BridgeEventDispatcher along with the url.
   */
  boolean interceptRouteWithParams(Activity activity, String url, boolean isContainSelf, BridgeEventDispatcher params);
}
