/*
 * Gives the app one RxJava stream of bus events. observeSticky takes the single subscriber held in
 * subscribers, creating it from EventBusProvider on first use, and returns that stream filtered to
 * one class. It can add a stored sticky event in front of the stream. dispatchEvent pushes each
 * event into every registered subscriber, so the event reaches whoever observes its type.
 */
package app.eventbus;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import rxbus.EventBusProvider;
import rxbus.EventSubscriber;

public final class EventBus {
    public static final EventBus INSTANCE = null;
    public static final TreeMap<Integer, EventSubscriber<Object>> subscribers = new TreeMap<>();
    /**
     * Read by observeSticky, which looks up one stored event per class; a ConcurrentHashMap, so
     * lookups take no lock.
     */
    public static final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static final Observable observeSticky(Class clazz, boolean sticky) {
        EventSubscriber<Object> subscriber;
        TreeMap<Integer, EventSubscriber<Object>> treeMap = subscribers;
        synchronized (treeMap) {
            // The shared subscriber is created lazily and kept under key 0.
            if (treeMap.get(0) == null) {
                subscriber = EventBusProvider.getInstance().getSubscriber();
                treeMap.put(0, subscriber);
            } else {
                subscriber = treeMap.get(0);
            }
        }
        Observable observable = subscriber.ofType(clazz);
        if (!sticky) {
            return observable;
        }
        // The sticky value is read once here, when the stream is built, so a later change to
        // stickyEvents is not seen by this observable.
        Object stickyEvent = stickyEvents.get(clazz);
        if (stickyEvent == null) {
            return observable;
        }
        // Replays the stored sticky event to each new subscriber.
        return observable.mergeWith(Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter observableEmitter) {
                // clazz.cast throws ClassCastException if the stored object is not a clazz; this
                // source emits once and never calls onComplete.
                BaseMessageEvent event = (BaseMessageEvent) clazz.cast(stickyEvent);
                if (event != null) {
                    observableEmitter.onNext(event);
                }
            }
        }));
    }

    public static void dispatchEvent(BaseMessageEvent busEvent) {
        TreeMap<Integer, EventSubscriber<Object>> treeMap = subscribers;
        synchronized (treeMap) {
            // Runs under the same lock as observeSticky, highest key first; if no stream has been
            // observed yet, the map is empty and the event goes nowhere.
            for (EventSubscriber<Object> subscriber : treeMap.descendingMap().values()) {
                subscriber.accept(busEvent);
            }
        }
    }

    public static Observable observe(Class clazz) {
        return observeSticky(clazz, false);
    }
}
