package app.common;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Country info from the hot-start config: the bucket and current country are stored in
 * TinyPrefs, and observers hear when they arrive.
 */
public final class CountryInfo {
    private static BehaviorSubject<String> subject = BehaviorSubject.create();

    /**
     * Emits each bucket or country that arrives, replaying the latest to a new observer; errors
     * after reset until the next value arrives.
     */
    public static synchronized Observable<String> observe() {
        return subject.hide();
    }

    public static void setBucket(String bucket) {
        TinyPrefs.setBucket(bucket);
        emit(bucket);
    }

    public static void setCurrentCountry(String country) {
        TinyPrefs.setCurrentCountry(country);
        emit(country);
    }

    /**
     * Called when the hot-start request fails: observers get the error, the stored values stay.
     */
    public static synchronized void reset() {
        if (!subject.hasThrowable()) {
            subject.onError(new IllegalStateException("no country info from hot start"));
        }
    }

    private static synchronized void emit(String value) {
        if (subject.hasThrowable()) {
            subject = BehaviorSubject.create();
        }
        subject.onNext(value);
    }
}
