package dfm.loader;

import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

/**
 * Reposts addProgressListener to the main thread, the only thread where the listener list changes.
 */
public final class AddListenerTask implements Runnable {

    public final ITinyBasisProgressListener listener;

    public AddListenerTask(ITinyBasisProgressListener iTinyBasisProgressListener) {
        this.listener = iTinyBasisProgressListener;
    }

    @Override
    public final void run() {
        DfmManager.INSTANCE.addProgressListener(this.listener);
    }
}
