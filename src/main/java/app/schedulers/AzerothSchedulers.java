/*
 * Gives RxJava schedulers for the app's threads. I/O work runs on the executor from
 * Async.getGlobalExecutor, API calls run on the pool built by ApiThreadPoolInitializer, and UI
 * work runs on the Android main thread. The static getters forward to the Companion instance,
 * which builds each Scheduler on every call.
 */
package app.schedulers;

import async.Async;

import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ThreadPoolExecutor;

public final class AzerothSchedulers {
    public static final Companion companion = new Companion(null);
    /**
     * Holds the API pool behind LazyFactory.lazy. getApiThreadPool reads it through getValue and
     * casts it to ThreadPoolExecutor.
     */
    public static final Lazy apiThreadPoolHolder = LazyFactory.lazy(ApiThreadPoolInitializer.INSTANCE);

    public AzerothSchedulers() {
    }

    public static final Scheduler getIoScheduler() {
        return companion.getIoScheduler();
    }

    public static final Scheduler getMainScheduler() {
        return companion.getMainScheduler();
    }

    public static final Scheduler getApiScheduler() {
        return companion.getApiScheduler();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ThreadPoolExecutor getApiThreadPool() {
            return (ThreadPoolExecutor) AzerothSchedulers.apiThreadPoolHolder.getValue();
        }

        public final Scheduler getApiScheduler() {
            // Schedulers.from wraps the executor, so each call returns a new Scheduler wrapper
            // over whatever getApiThreadPool returns.
            Scheduler from = Schedulers.from(getApiThreadPool());
            return from;
        }

        public final Scheduler getComputationScheduler() {
            Scheduler computation = Schedulers.computation();
            return computation;
        }

        public final Scheduler getIoScheduler() {
            Scheduler from = Schedulers.from(Async.getGlobalExecutor());
            return from;
        }

        public final Scheduler getMainScheduler() {
            Scheduler mainThread = AndroidSchedulers.mainThread();
            return mainThread;
        }
    }
}
