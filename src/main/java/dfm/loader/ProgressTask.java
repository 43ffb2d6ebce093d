package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import app.tallatra.TinyTokenManager;

import java.util.ArrayList;

public final class ProgressTask implements Runnable {

    public final int progress;

    public ProgressTask(int progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        // At 100, listeners hear onDFMWillReady, then updateProgress(100), then onDownloadSuccess.
        // addProgressListener replays this same order for late listeners. A listener may remove
        // itself while it is told, so each round goes over a copy.
        if (this.progress == 100) {
            for (ITinyBasisProgressListener listener : new ArrayList<>(DfmManager.listeners)) {
                listener.onDFMWillReady();
            }
        }
        DfmProgressOverlay overlay = DfmProgressOverlay.INSTANCE;
        overlay.updateProgress(this.progress);
        int current = this.progress;
        for (ITinyBasisProgressListener listener : new ArrayList<>(DfmManager.listeners)) {
            listener.updateProgress(current);
        }
        if (this.progress == 100) {
            for (ITinyBasisProgressListener listener : new ArrayList<>(DfmManager.listeners)) {
                listener.onDownloadSuccess();
            }
        }
        // The token manager is told only after every listener has seen success.
        if (this.progress == 100) {
            TinyTokenManager.onDfmReady();
        }
    }
}
