package loader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.Executor;

/**
 * Loader that runs its load as a task on an executor.
 *
 * @param <D> the data type to be loaded.
 */
public abstract class AsyncTaskLoader<D> extends Loader<D> {

    public final class LoadTask extends BridgeRequest<D> implements Runnable {

        @Override
        public D doInBackground() {
            try {
                return runLoad();
            } catch (OperationCanceledException ex) {
                // OperationCanceledException is swallowed only when this task was cancelled.
                // Otherwise it is rethrown.
                if (!isCancelled()) {
                    throw ex;
                }
                return null;
            }
        }

        /**
         * Called when the task has completed.
         */
        @Override
        public void onPostExecute(D data) {
            finishTask(this, data);
        }

        /**
         * Called when the task has been cancelled.
         */
        @Override
        public void onCancelled(D data) {
            finishCancelledTask(this, data);
        }

        /**
         * Tries to start the pending task.
         */
        @Override
        public void run() {
            executeTask();
        }
    }

    public volatile LoadTask task;
    public volatile LoadTask cancellingTask;

    /**
     * Create a new asynchronous loader with the specified context.
     *
     * @param context passed on to {@link Loader}.
     */
    public AsyncTaskLoader(Context context) {
        super(context);
    }

    /**
     * Returns the executor the load tasks run on.
     * By default this returns `AsyncTask.THREAD_POOL_EXECUTOR`.
     *
     * @see Executor
     */
    public Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public Executor executor;

    /**
     * At most one task runs at a time. A pending task waits while cancellingTask is set, and
     * finishCancelledTask calls back here once that slot clears. The executor is fetched once and
     * then reused.
     */
    public void executeTask() {
        if (cancellingTask != null) {
            // A cancelled task is still running; the pending task
            // is started once it has finished.

            return;
        }
        if (task != null) {
            if (executor == null) {
                executor = getExecutor();
            }
            task.executeOnExecutor(executor);
        }
    }

    /**
     * Called when a task has completed.  Delivers the data if the task is
     * still the current one and the loader has not been abandoned.
     *
     * @param data The value that was returned by the task.
     */
    public void finishTask(LoadTask task, D data) {
        // A task that is no longer current is handled as a cancelled one, so a replaced task's
        // result is never delivered.
        if (this.task != task) {
            finishCancelledTask(task, data);
        } else if (!isAbandoned()) {
            SystemClock.uptimeMillis();
            this.task = null;
            deliverResult(data);
        }
    }

    /**
     * Called if the task was canceled before it was completed.  Starts the
     * pending task once the cancelling task has finished.
     *
     * @param data The value that was returned by the task.
     */
    public void finishCancelledTask(LoadTask task, D data) {
        // Only the task recorded as cancelling clears the slot. Results from other stale tasks are
        // ignored.
        if (cancellingTask == task) {
            SystemClock.uptimeMillis();
            cancellingTask = null;
            executeTask();
        }
    }

    /**
     * Invoked on the worker thread; runs {@link #computeResult()} and
     * returns its result.
     *
     * @return the result of {@link #computeResult()}.
     */
    public D runLoad() {
        return computeResult();
    }

    /**
     * Called on a worker thread to perform the actual load.
     */
    public abstract D computeResult();

    @Override
    public boolean onCancelLoad() {
        if (task != null) {
            if (!h()) {
                j();
            }
            if (cancellingTask != null) {
                // A cancellation is already in progress; drop the current task.

                task = null;
                // cancel is never called on the dropped task, and only one cancelling task is
                // tracked.
                return false;
            }

            // cancelling is set only when cancel succeeds. If the task has already finished,
            // nothing waits for it.
            boolean cancelled = task.cancel(false);
            if (cancelled) {
                cancellingTask = task;
            }
            task = null;
            return cancelled;
        }
        return false;
    }

    @Override
    public void onForceLoad() {
        // The old task is cancelled first so that it moves to cancellingTask, and the new task
        // then waits for it in executeTask.
        cancelLoad();
        task = new LoadTask();
        executeTask();
    }


    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        if (task != null) {
            writer.print(prefix); writer.print("mTask="); writer.print(task);
            // The waiting flag is always printed as false.
            writer.print(" waiting="); writer.println(false);
        }
        if (cancellingTask != null) {
            writer.print(prefix); writer.print("mCancellingTask="); writer.print(cancellingTask);
            writer.print(" waiting="); writer.println(false);
        }
    }
}
