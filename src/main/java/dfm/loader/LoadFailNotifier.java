package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import split.SplitFeature.ErrorCode;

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
        for (ITinyBasisProgressListener listener : DfmManager.listeners) {
            listener.onDownloadFail(this.errorCode);
        }
    }
}
