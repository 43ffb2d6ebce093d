/*
 * Stand-in, not the app's code: a subscriber of the maker's Rx event bus (not served by any
 * registry), under the app's EventBus. What it accepts goes on to its observers at once.
 */
package rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class EventSubscriber<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public void accept(T event) {
        subject.onNext(event);
    }

    public <E> Observable<E> ofType(Class<E> type) {
        return subject.ofType(type);
    }
}
