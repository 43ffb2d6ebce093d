package dfm.loader;

public final class Refresh2Task implements Runnable {

    public static final Refresh2Task INSTANCE = new Refresh2Task();

    @Override
    public final void run() {
        DfmProgressOverlay overlay = DfmProgressOverlay.INSTANCE;
        // Runs on the main thread after startLoad() from refreshLoadStatusNormal.
        DfmProgressOverlay.show(overlay, 2, null, null, 6);
    }
}
