/*
 * Buffers serial tasks in a RecordingBucket and moves them, head first, into a SERIAL CommandKey
 * created with 1.
 */
package app.scheduler;

import bridge.BridgeMethod;
import dispatch.CommandKey;
import recording.RecordingBucket;

public class SerialQueue {
    public RecordingBucket serialStore;
    public CommandKey serialQueue;

    public SerialQueue() {
        serialStore = new RecordingBucket();
        serialQueue = CommandKey.create(1, CommandKey.Kind.SERIAL);
    }

    public void pause() {
        serialQueue.pause();
    }

    public void resume() {
        serialQueue.resume();
    }

    public boolean drainOne() {
        var record = serialStore.peekFirst();
        if (record == null) return false;

        // The record is removed only after the SERIAL queue accepts it, so a refused record stays
        // first and the next drainOne retries it.
        if (serialQueue.offer(record)) {
            serialStore.removeRecord(record);
            return true;
        }
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public void enqueue(BridgeMethod task) {
        serialStore.addRecord(task);
    }
}
