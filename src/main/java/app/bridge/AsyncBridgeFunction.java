/*
 * Adapts a bridge method whose work returns a BridgeResult into an RxJava Observable. Subclasses
 * implement handle, and observe wraps it in fromCallable, so handle runs once per subscription and
 * any SyleVexException it throws reaches the subscriber as an error. The inherited handler is
 * final and does nothing, so callers reach the work through observe.
 */
package app.bridge;

import com.drabelia.android.syleVex.TalsaTix;
import com.drabelia.android.syleVex.bridge.SyleVexException;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public abstract class AsyncBridgeFunction extends BridgeMethod {
    public abstract BridgeResult handle(TalsaTix talsaTix, String params) throws SyleVexException;

    @Override
    public final void handler(TalsaTix talsaTix, String namespace, String command, String params, String callbackId) {
    }

    public Observable<BridgeResult> observe(final TalsaTix talsaTix, final String params) {
        Observable observableFromCallable = Observable.fromCallable(new Callable<BridgeResult>() {
            @Override
            public final BridgeResult call() throws SyleVexException {
                return AsyncBridgeFunction.this.handle(talsaTix, params);
            }
        });
        // The main thread wins when both flags are true; when neither is set, no subscribeOn is
        // applied and handle runs on whichever thread subscribes.
        if (shouldOnMainThread()) {
            observableFromCallable = observableFromCallable.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        } else if (shouldOnWorkerThread()) {
            observableFromCallable = observableFromCallable.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        return observableFromCallable;
    }
}
