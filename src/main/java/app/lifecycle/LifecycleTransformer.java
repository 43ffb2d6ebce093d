/*
 * Binds any of the five RxJava stream kinds to a lifecycle Observable, so the stream stops once
 * that observable emits. Each apply overload adapts the lifecycle signal to its stream type: four
 * use takeUntil and Completable uses an amb race. Equality rests on the wrapped observable alone,
 * so two transformers over the same observable are interchangeable.
 */
package app.lifecycle;

import app.util2.Preconditions2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
    /**
     * Signal source; its first emission ends any stream this transformer wraps.
     */
    public final Observable<?> lifecycleObservable;

    public LifecycleTransformer(Observable<?> observable) {
        Preconditions2.checkNotNull(observable, "observable == null");
        this.lifecycleObservable = observable;
    }

    @Override // io.reactivex.ObservableTransformer
    public ObservableSource<T> apply(Observable<T> observable) {
        // The result completes normally as soon as the lifecycle emits its first item, and
        // upstream is disposed.
        return observable.takeUntil(this.lifecycleObservable);
    }

    @Override // io.reactivex.CompletableTransformer
    public CompletableSource apply(Completable completable) {
        // Both sources race, and whichever terminates first wins. A lifecycle emission is mapped
        // by cancelFunction to a CancellationException error, so the wrapped completable is
        // disposed and the subscriber sees that error.
        return Completable.ambArray(completable, this.lifecycleObservable.flatMapCompletable(LifecycleFunctions.cancelFunction));
    }

    @Override // io.reactivex.FlowableTransformer
    public Publisher<T> apply(Flowable<T> flowable) {
        // LATEST is enough because takeUntil reacts only to the first lifecycle item, so buffering
        // the lifecycle stream would gain nothing.
        return flowable.takeUntil(this.lifecycleObservable.toFlowable(BackpressureStrategy.LATEST));
    }

    @Override // io.reactivex.SingleTransformer
    public SingleSource<T> apply(Single<T> single) {
        // If the lifecycle emits before the Single succeeds, the Single is disposed and fails with
        // CancellationException instead of delivering a value.
        return single.takeUntil(this.lifecycleObservable.firstOrError());
    }

    @Override // io.reactivex.MaybeTransformer
    public MaybeSource<T> apply(Maybe<T> maybe) {
        // A lifecycle emission ends the Maybe empty, completing without a value.
        return maybe.takeUntil(this.lifecycleObservable.firstElement());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than instanceof; comparing only the observable keeps
        // equals consistent with hashCode, which also uses only the observable.
        if (obj != null && LifecycleTransformer.class == obj.getClass()) {
            return this.lifecycleObservable.equals(((LifecycleTransformer) obj).lifecycleObservable);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.lifecycleObservable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{observable=" + this.lifecycleObservable + "}";
    }
}
