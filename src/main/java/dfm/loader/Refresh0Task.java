package dfm.loader;

public final class Refresh0Task implements Runnable {

    public static final Refresh0Task INSTANCE = new Refresh0Task();

    @Override
    public final void run() {
        DfmProgressOverlay overlay = DfmProgressOverlay.INSTANCE;
        // Runs on the main thread after startLoad() from refreshLoadStatusAlt.
        DfmProgressOverlay.show(overlay, 0, null, null, 7);
    }
}
