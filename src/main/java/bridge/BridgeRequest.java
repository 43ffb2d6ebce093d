package bridge;

/**
 * Marks an activity that launch tracking passes over: it is never counted as the launched page.
 */
public interface BridgeRequest {
}
