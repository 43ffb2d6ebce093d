package logutil;

import app.log2.LogOperate;
import app.log3.LogHandler;
import app.log3.LogManagerImpl;

import com.kuaishou.client.log.packages.nano.ClientLog;

/**
 * Sends a batch at once through the config's realtime sender, past the log store.
 */
public final class UploadDispatcher {
    private UploadDispatcher() {
    }

    public static void dispatch(final ClientLog.BatchReportEvent batch) {
        LogHandler.getSharedHandler().post(() -> {
            LogOperate operate = LogOperate.getInstance();
            LogManagerImpl.getSdkContext().createRealtimeSender(operate, operate).accept(batch, null);
        });
    }
}
