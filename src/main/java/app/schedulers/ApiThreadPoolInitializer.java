/*
 * Builds the API thread pool when invoked by asking Async for a fixed pool named
 * azeroth-api-thread with 4 threads. AzerothSchedulers hands this single instance to
 * LazyFactory.lazy.
 */
package app.schedulers;

import async.Async;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ApiThreadPoolInitializer extends Lambda<ThreadPoolExecutor> implements Function0<ThreadPoolExecutor> {
    public static final ApiThreadPoolInitializer INSTANCE = new ApiThreadPoolInitializer();

    public ApiThreadPoolInitializer() {
        super(0);
    }

    @Override
    public final ThreadPoolExecutor invoke() {
        return Async.newFixedThreadPool("azeroth-api-thread", 4);
    }
}
