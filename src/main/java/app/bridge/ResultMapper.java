/*
 * Singleton RxJava mapper that turns a finished synchronous handler call into an empty
 * BridgeResult.
 */
package app.bridge;

import kotlin.Unit;

import io.reactivex.functions.Function;

public final class ResultMapper<T, R> implements Function<Unit, BridgeResult> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final BridgeResult apply(Unit unit) {
        return new BridgeResult();
    }
}
