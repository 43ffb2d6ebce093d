package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import split.SplitFeature.ErrorCode;

import java.util.ArrayList;

/**
 * Runs on the main thread via notifyFail. errorCode is null when loading was canceled.
 */
public final class LoadFailNotifier implements Runnable {

    public final ErrorCode errorCode;

    public LoadFailNotifier(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // The preloader removes its listener or starts a retry from here, so this goes over a copy.
        for (ITinyBasisProgressListener listener : new ArrayList<>(DfmManager.listeners)) {
            listener.onDownloadFail(this.errorCode);
        }
    }
}
