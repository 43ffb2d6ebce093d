package app.info;

/**
 * Invoked by SafeModeCleaner after each successfully processed file list. It holds the controller
 * strongly.
 */
public final class CleanupCallback implements sq.a {
    public final SafeModeController owner;

    @Override
    public final Object invoke() {
        SafeModeController.CleanupThread.runCallback(this.owner);
        return cl.r.a;
    }

    public CleanupCallback(SafeModeController owner) {
        this.owner = owner;
    }
}
