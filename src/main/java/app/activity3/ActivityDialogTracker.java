package app.activity3;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One popup at a time per activity. Tasks attached to an activity run in turn: each gets
 * onStart, then onEvent with a listener it calls when its popup is gone. A task equal to one
 * already showing or waiting is dropped; an activity that has finished drops its queue.
 */
public final class ActivityDialogTracker {
    public static final ActivityDialogTracker instance = new ActivityDialogTracker();

    private final Map<Activity, ArrayDeque<PopTask>> queues = new WeakHashMap<>();
    private final Map<Activity, PopTask> showing = new WeakHashMap<>();

    public void attach(Activity activity, PopTask task) {
        if (activity == null || task == null) {
            return;
        }
        synchronized (this) {
            ArrayDeque<PopTask> queue = queues.get(activity);
            if (queue == null) {
                queue = new ArrayDeque<>();
                queues.put(activity, queue);
            }
            if (task.equals(showing.get(activity)) || queue.contains(task)) {
                return;
            }
            queue.addLast(task);
            if (showing.containsKey(activity)) {
                return;
            }
            showing.put(activity, task);
        }
        showNext(activity);
    }

    private void showNext(Activity activity) {
        PopTask next;
        synchronized (this) {
            ArrayDeque<PopTask> queue = queues.get(activity);
            next = queue == null ? null : queue.pollFirst();
            if (next == null || activity.isFinishing() || activity.isDestroyed()) {
                showing.remove(activity);
                queues.remove(activity);
                return;
            }
            showing.put(activity, next);
        }
        PopTask task = next;
        task.onStart();
        task.onEvent(new DismissListener() {
            private boolean dismissed;

            @Override
            public void onDismiss() {
                synchronized (ActivityDialogTracker.this) {
                    if (dismissed || showing.get(activity) != task) {
                        return;
                    }
                    dismissed = true;
                }
                showNext(activity);
            }
        });
    }
}
