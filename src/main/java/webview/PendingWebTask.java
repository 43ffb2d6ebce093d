package webview;

/**
 * Work a web view runs again before each reload.
 */
public interface PendingWebTask {
    void execute();
}
