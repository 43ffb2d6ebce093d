package app.network4;

import app.logging.BridgeRequest;

/**
 * A listener interface for logging stat events.
 */
public interface DetailListener {
  /**
   * Receives one request's detail, only while the builder's detail reporting is enabled.
   */
  void onDetail(BridgeRequest bridgeRequest);
}
