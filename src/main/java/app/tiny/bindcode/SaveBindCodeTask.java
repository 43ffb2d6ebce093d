/*
 * Persists one ShareRecord off the calling thread for requestBindCode, writing it only when its
 * timestamp is not older than the latest request time.
 */
package app.tiny.bindcode;

import app.link.model.ShareRecord;

public final class SaveBindCodeTask implements Runnable {
    public final ShareRecord record;

    @Override
    public final void run() {
        // Skip when a newer request was made in the meantime
        boolean newer = record.timestamp >= BindCodeManager.lastRequestTime;
        // Equal timestamps still save: a record at 1000 with lastRequestTime 1000 is written, one
        // at 900 is not.
        if (!newer) return;
        BindCodeCache cache = BindCodeCache.INSTANCE;
        BindCodeCache.saveBindCodeInfo(record);
    }

    public SaveBindCodeTask(ShareRecord shareRecord) {
        this.record = shareRecord;
    }
}
