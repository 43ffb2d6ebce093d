/*
 * Holds three shared RxJava callbacks that end streams when a lifecycle moves on. One handles only
 * OutsideLifecycleException, one passes a Boolean through as a filter, and one turns any emission
 * into a cancelling error.
 */
package app.lifecycle;

import com.trello.rxlifecycle3.OutsideLifecycleException;

import io.reactivex.Completable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.CancellationException;

public final class LifecycleFunctions {

    public static final Function<Throwable, Boolean> outsideLifecycleHandler = new Function<Throwable, Boolean>() { // from class: app.lifecycle.LifecycleFunctions.1
        @Override // io.reactivex.functions.Function
        public Boolean apply(Throwable throwable) throws Exception {

            // Only this exception type yields TRUE. Any other throwable is rethrown through
            // Exceptions.propagate, which wraps checked exceptions in a RuntimeException.
            if (throwable instanceof OutsideLifecycleException) {
                return Boolean.TRUE;
            }
            Exceptions.propagate(throwable);
            return Boolean.FALSE;
        }
    };

    public static final Predicate<Boolean> truePredicate = new Predicate<Boolean>() { // from class: app.lifecycle.LifecycleFunctions.2
        @Override // io.reactivex.functions.Predicate
        public boolean test(Boolean bool) throws Exception {
            // Unboxes the value, so a filter built on this keeps just the TRUE items of a Boolean
            // stream.
            return bool;
        }
    };

    public static final Function<Object, Completable> cancelFunction = new Function<Object, Completable>() { // from class: app.lifecycle.LifecycleFunctions.3
        @Override // io.reactivex.functions.Function
        public Completable apply(Object obj) throws Exception {
            // Every emitted item, whatever its value, becomes a Completable that fails with
            // CancellationException; LifecycleTransformer uses this to cancel a Completable.
            return Completable.error(new CancellationException());
        }
    };

}
