package app.log2;

/**
 * The sessions and tags LogOperate counts to know whether it is idle.
 */
public interface BridgeRequest {
    void addSession(String token);

    void removeSession(String token);

    void addTag(String tag);

    void removeTag(String tag);
}
