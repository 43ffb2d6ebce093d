package app.utils;

import executor.BackgroundExecutor;

import java.util.concurrent.Executor;

/**
 * Background work handed to an executor. The result of doInBackground is dropped.
 */
public abstract class AsyncTask2 {
    /**
     * The app's shared background pool.
     */
    public static final Executor executor = BackgroundExecutor::execute;

    public abstract Object doInBackground(Object[] params);

    /**
     * Returns at once; doInBackground runs on the executor with the given params.
     */
    public final void execute(Executor executor, Object[] params) {
        executor.execute(() -> doInBackground(params));
    }
}
