/*
 * Installs RxJavaPlugins' global error handler, replacing any earlier one. Errors that RxJava
 * cannot deliver to a subscriber go to RxErrorConsumer instead of the default handling.
 */
package app.elmerio;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxJavaInitTask extends BaseInitTask {
    public static final RxJavaInitTask INSTANCE = new RxJavaInitTask();

    @Override
    public void executeInner() {
        RxJavaPlugins.setErrorHandler(RxJavaInitTask.RxErrorConsumer.INSTANCE);
    }

    @Override
    public String getName() {
        return "TinyRxJavaInitTask";
    }

    // Swallows otherwise undeliverable RxJava errors.
    public static final class RxErrorConsumer<T> implements Consumer {
        public static final RxErrorConsumer INSTANCE = new RxErrorConsumer<>();

        @Override
        public void accept(Object value) {
            Throwable throwable = (Throwable) value;
        }
    }
}
