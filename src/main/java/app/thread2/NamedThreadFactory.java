/*
 * Thread factory that gives every thread the same fixed name and wraps each task so it starts at
 * default priority.
 */
package app.thread2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = defaultFactory.newThread(new PriorityRunnable(runnable));
        // Overwrites the name set by the default factory; several threads may share this name.
        thread.setName(threadName);
        return thread;
    }
}
