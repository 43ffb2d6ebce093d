/*
 * Schedules BridgeMethod tasks through one HandlerThread: the post methods wrap requests in
 * Messages with integer codes, and the handler acts on each code on that thread. Staged tasks sit
 * in LevelBuckets and are moved to the priority-routed TaskQueues, falling back to the expandable
 * pool. Keyed tasks are held in the FixedExecutorRegistry and moved into the fixed queue by key,
 * and serial tasks pass through SerialQueue one at a time. A code 10 message reposts itself every
 * 1000 ms, and each run posts a code 3 expandable drain. startRecording and stopRecording pause
 * and resume the same set of queues around the Recorder.
 */
package app.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import bridge.BridgeMethod;
import metrics.Recorder;
import metrics.RecorderState;
import recording.FixedExecutorRegistry;
import recording.LevelBuckets;
import tick.Ticker;

public class ElasticScheduler {
    public HandlerThread thread;
    public Handler handler;
    public Recorder recorder;

    public TaskQueues taskQueues;
    public ExpandableQueue expandable;
    public FixedQueue fixed;
    public SerialQueue serial;
    public LevelBuckets queue;
    public FixedExecutorRegistry store;

    public TaskQueues getTaskQueues() {
        return taskQueues;
    }

    public ExpandableQueue getExpandable() {
        return expandable;
    }

    public LevelBuckets getQueue() {
        return queue;
    }

    public FixedQueue getFixed() {
        return fixed;
    }

    public FixedExecutorRegistry getStore() {
        return store;
    }

    /**
     * Volatile so the double-checked locking in getInstance never gives another thread a partly
     * constructed scheduler.
     */
    public static volatile ElasticScheduler instance;



    public static ElasticScheduler getInstance() {
        if (instance == null) {
            synchronized (ElasticScheduler.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a scheduler.
                if (instance == null) {
                    instance = new ElasticScheduler();
                }
            }
        }
        return instance;
    }

    public ElasticScheduler() {
        taskQueues = new TaskQueues();
        expandable = new ExpandableQueue();
        fixed = new FixedQueue();
        serial = new SerialQueue();
        queue = new LevelBuckets();
        store = new FixedExecutorRegistry();
        recorder = new Recorder();
        // Start internal thread using HandlerThread
        thread = new HandlerThread("ElasticSchedulerThread");
        // getLooper below waits for the looper that the started thread prepares, so start must
        // come before the handler is created.
        thread.start();
        thread.setPriority(Thread.MAX_PRIORITY);  // Set highest priority


        // Create Handler to process tasks on SchedulerThread
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message frame) {
                super.handleMessage(frame);

                switch (frame.what) {
                    case 1: // Tiered DrainTasks
                        // A null or non-BridgeMethod obj skips staging but still drains whatever
                        // is already in the buckets.
                        if (frame.obj instanceof BridgeMethod) {
                            BridgeMethod task = (BridgeMethod) frame.obj;
                            queue.addRecord(task);
                        }
                        drainTasks();
                        // check if expandable is needed
                        if (queue.hasRecords()) {
                            removeMessages(3);
                            drainNow();

                        }
                        break;

                    case 2: // Scheduled DrainTasks
                        drainTasks();
                        break;

                    case 3: // Special Drain (for Dredge Queue)
                        // Drains only while the expandable pool holds tasks; with an empty pool,
                        // the periodic code 3 from the tick leaves the buckets untouched.
                        if (expandable.size() > 0) {
                            drainTasks();
                        }
                        break;

                    case 4: // DrainSerial Queue
                        if (frame.obj instanceof BridgeMethod) {
                            BridgeMethod task = (BridgeMethod) frame.obj;
                            // The new task is stored first, and then the head of the serial store,
                            // which may be an earlier task, is tried.
                            serial.enqueue(task);
                            drainSerial();
                        }
                        break;

                    case 5: // Scheduled DrainSerial
                        drainSerial();
                        break;

                    case 6: // Scheduled Reset Serial Queue
                        serial.isBusy();
                        break;

                    case 7: // Start Recording
                        startRecording();
                        break;

                    case 8: // End Recording
                        stopRecording();
                        break;

                    case 9: // Idle Wait
                        Ticker.getInstance().tick();
                        onIdleWait(1000L);
                        break;

                    case 10: // Scheduled DrainTasks
                        scheduleDrain();
                        break;

                    case 11: // Store DelayedTasks
                        if (frame.obj instanceof BridgeMethod) {
                            BridgeMethod task = (BridgeMethod) frame.obj;
                            store.addRecord(task);
                        }
                        break;

                    case 12: // Drain StoreTasks
                        if (frame.obj instanceof String) {
                            String key = (String) frame.obj;
                            // Moves stored tasks for this key into the fixed queue until the key
                            // has none left or the fixed queue refuses one.
                            drainKeyAll(key);
                        }
                        break;

                    case 13: // Flush Queue
                        if (frame.obj instanceof String) {
                            String key = (String) frame.obj;
                            store.flushExecutor(key);
                        }
                        break;



                }
            }
        };
        // Starts the self-repeating code 10 cycle; it must follow the handler assignment, because
        // postScheduleDrain sends through handler.
        postScheduleDrain(1000L);
    }

    /**
     * Set the Recorder State to RECORDING
     */
    public void startRecording() {
        recorder.getState();

        recorder.start();
        // Pauses the three task queues, the expandable pool and the serial queue while recording;
        // stopRecording resumes exactly this set.
        taskQueues.pauseAll();
        expandable.pause();
        queue.startRecording();
        serial.pause();
    }

    /**
     * Stop recording if the recorder is recording
     */
    public void stopRecording() {
        var state = recorder.getState();
        // Unless the recorder reports RECORDING, nothing is stopped, resumed or reset.
        if(state != RecorderState.RECORDING) {
            return;
        }

        recorder.stop();
        taskQueues.resumeAll();
        expandable.resume();
        queue.endRecording();
        serial.resume();

        // Reset the recorder once its duration exceeds 30000
        if(recorder.getDuration() > 30000L) {
            recorder.reset();
        }
    }

    /**
     * Process all tasks in the queue
     */
    public int drainTasks() {
        // drainOne returns false once the queue is empty
        // or no queue accepts the next task

        int drained = 0;

        // the loop ends as soon as drainOne returns false
        while (true) {
            // A head task that every queue refuses ends the loop even if later tasks could be
            // placed; the return value counts the tasks moved.
            if (!drainOne()) return drained;
            drained++;
        }
    }

    /**
     * Drain all tasks in the store for a given key
     */
    public int drainKeyAll(String key) {
        // drainKey returns false once no task is stored for the key
        // or the fixed queue does not accept the next one

        int drained = 0;
        // the loop ends as soon as drainKey returns false
        while (true) {
            if (!drainKey(key)) return drained;
            drained++;
        }
    }

    /**
     * Drain a single task by key
     */
    public final boolean drainKey(String key) {
        // Peeks instead of removing, so a task the fixed queue refuses stays first for its key and
        // is retried by the next code 12 message.
        BridgeMethod task = store.peekFirst(key);
        if (task == null) return false;

        if (fixed.accept(task)) {
            store.removeRecord(task);
            return true;
        }

        return false;
    }

    /**
     * Drain a single task from the queue
     */
    public final boolean drainOne() {
        BridgeMethod task = queue.peekFirst();
        if (task == null) return false;

        // Priority-routed queues are tried first, and only a task they all refuse is offered to
        // the expandable pool. The task leaves the buckets only after one of them accepts it.
        if (taskQueues.offer(task)) {
            queue.removeRecord(task);
            return true;
        }

        if (expandable.offer(task)) {
            queue.removeRecord(task);
            return true;
        }

        return false;
    }
    /**
     * Drain a task from the serial queue
     */
    public boolean drainSerial() {
        return serial.drainOne();
    }

    /*
     * Create Messages to interact with the scheduler thread
     */

    public void postTask(BridgeMethod task, long delay) {
        // Code 1 stages the task after the delay and then immediately drains the buckets.
        Message frame = Message.obtain();
        frame.what = 1;
        frame.obj = task;
        handler.sendMessageDelayed(frame, delay);
    }

    public void postDrain() {
        postDrainDelayed(0L);
    }

    /**
     * timeoutValue sets only the first run; scheduleDrain reposts this message every 1000 ms after
     * that.
     */
    public final void postScheduleDrain(long timeoutValue) {
        Message frame = Message.obtain();
        frame.what = 10;
        handler.sendMessageDelayed(frame, timeoutValue);
    }

    public void postStoreTask(BridgeMethod task, long delay) {
        Message frame = Message.obtain();
        frame.what = 11;
        frame.obj = task;
        handler.sendMessageDelayed(frame, delay);
    }

    /**
     * Sent with no delay; code 13 calls store.flushExecutor for the key.
     */
    public void postRemoveKey(String key) {
        Message frame = Message.obtain();
        frame.what = 13;
        frame.obj = key;
        handler.sendMessage(frame);
    }

    public void postKey(String key) {
        postKeyDelayed(key, 0L);
    }

    public void postKeyDelayed(String key, long delay) {
        Message frame = Message.obtain();
        frame.what = 12;
        frame.obj = key;
        handler.sendMessageDelayed(frame, delay);
    }

    public void scheduleDrain() {
        // Posting code 3 instead of draining inline lets messages already queued on the thread run
        // first.
        drainNow();
        postScheduleDrain(1000L);
    }

    public void drainNow() {
        postExpandableDrain(0L);
    }

    public void postExpandableDrain(long delay) {
        Message frame = Message.obtain();
        frame.what = 3;
        handler.sendMessageDelayed(frame, delay);
    }

    public void postDrainDelayed(long delay) {
        Message frame = Message.obtain();
        frame.what = 2;
        handler.sendMessageDelayed(frame, delay);
    }

    public void postSerialDrain() {
        postSerialDrainDelayed(0L);
    }

    public void postSerialDrainDelayed(long delay) {
        Message frame = Message.obtain();
        frame.what = 5;
        handler.sendMessageDelayed(frame, delay);
    }

    /**
     * Code 6 for the serial queue, delivered after the delay.
     */
    public void postSerialReset(long delay) {
        Message frame = Message.obtain();
        frame.what = 6;
        handler.sendMessageDelayed(frame, delay);
    }

    public void onIdleWait(long timeoutValue) {
    }



}
