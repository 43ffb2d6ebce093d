package app.push;

/**
 * Whether the running launch came from a push.
 */
public final class PushLaunchState {
    public static boolean launchFromPush;

    private PushLaunchState() {
    }
}
