package app.logging;

/**
 * The cost detail of one API request (timings, sizes and result) that the HTTP client's event
 * listener hands to ErrorLogger.logEvent and DetailListener.onDetail. That client (ClientBuilder,
 * ServiceClient, HttpServiceBundle) is outside the build and nothing here reads a detail, so it holds no field.
 */
public class BridgeRequest {
}
