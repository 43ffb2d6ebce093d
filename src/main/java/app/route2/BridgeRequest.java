package app.route2;

import android.app.Activity;

/**
 * Takes a log message that an H5 page sends through the web bridge.
 */
public interface BridgeRequest {

  void handleBridgeMessage(RouteInterceptor referrerWebDelegate, Activity activity, String msgFromH5,
                           boolean internalLocalPage);
}
