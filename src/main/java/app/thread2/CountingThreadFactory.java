/*
 * Thread factory that numbers its threads as prefix[0], prefix[1] and so on, and wraps every task
 * so it starts at default priority.
 */
package app.thread2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;

    public CountingThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable));
        // getAndIncrement keeps numbers unique across concurrent calls, starting from 0.
        thread.setName(namePrefix + "[" + threadCount.getAndIncrement() + "]");
        return thread;
    }
}
