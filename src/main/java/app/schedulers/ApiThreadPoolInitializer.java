package app.schedulers;

import async.Async;

import java.util.concurrent.ThreadPoolExecutor;

import q6.a0;
import sq.a;

public final class ApiThreadPoolInitializer extends a0<ThreadPoolExecutor> implements a<ThreadPoolExecutor> {
    public static final ApiThreadPoolInitializer INSTANCE = new ApiThreadPoolInitializer();

    public ApiThreadPoolInitializer() {
        super(0);
    }

    @Override
    public final ThreadPoolExecutor invoke() {
        // The name "azeroth-api-thread" and the size of four are passed to Async's pool factory.
        return Async.newFixedThreadPool("azeroth-api-thread", 4);
    }
}
