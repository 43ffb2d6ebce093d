package app.utils;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Background work handed to an executor. The result of doInBackground is dropped.
 */
public abstract class AsyncTask2 {
    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    public abstract Object doInBackground(Object[] params);

    /**
     * Returns at once; doInBackground runs on the executor with the given params.
     */
    public final void execute(Executor executor, Object[] params) {
        executor.execute(() -> doInBackground(params));
    }
}
