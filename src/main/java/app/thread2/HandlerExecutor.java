/*
 * Executor that runs each task on the given Looper's thread by posting it to a Handler, in posting
 * order.
 */
package app.thread2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;


public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
