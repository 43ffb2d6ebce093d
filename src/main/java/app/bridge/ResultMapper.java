package app.bridge;

import app.pair.r;

import io.reactivex.functions.Function;

/**
 * Ignores the unit and emits a fresh, default BridgeResult on every call.
 */
public final class ResultMapper<T, R> implements Function<r, BridgeResult> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final BridgeResult apply(r unit) {
        return new BridgeResult();
    }
}
