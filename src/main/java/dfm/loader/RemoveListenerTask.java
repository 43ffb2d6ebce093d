package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

/**
 * Reposts removeProgressListener to the main thread, the only thread where the listener list changes.
 */
public final class RemoveListenerTask implements Runnable {

    public final ITinyBasisProgressListener listener;

    public RemoveListenerTask(ITinyBasisProgressListener iTinyBasisProgressListener) {
        this.listener = iTinyBasisProgressListener;
    }

    @Override
    public final void run() {
        DfmManager.INSTANCE.removeProgressListener(this.listener);
    }
}
