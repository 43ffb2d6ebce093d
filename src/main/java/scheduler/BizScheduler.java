package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two schedulers of the app's Rx chains, under the names their callers use: background work
 * on the IO pool, results on the main thread.
 */
public final class BizScheduler {
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler io = IO;
    public static final Scheduler IO_SCHEDULER = IO;
    public static final Scheduler ioScheduler = IO;
    public static final Scheduler networkThread = IO;
    public static final Scheduler workScheduler = IO;
    public static final Scheduler WORKER = IO;
    public static final Scheduler ASYNC = IO;
    public static final Scheduler legacy = IO;

    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler main = MAIN;
    public static final Scheduler mainThread = MAIN;
    public static final Scheduler resultScheduler = MAIN;
    public static final Scheduler scheduler = MAIN;

    private BizScheduler() {
    }
}
