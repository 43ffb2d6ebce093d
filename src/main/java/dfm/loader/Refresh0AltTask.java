package dfm.loader;

public final class Refresh0AltTask implements Runnable {

    public static final Refresh0AltTask INSTANCE = new Refresh0AltTask();

    @Override
    public final void run() {
        DfmProgressOverlay overlay = DfmProgressOverlay.INSTANCE;
        // Posted by onFeatureTrigger only for trigger type 1. It makes the same call as Refresh0Task.
        DfmProgressOverlay.show(overlay, 0, null, null, 7);
    }
}
