package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/**
 * Randoms backed by a separate java.util.Random per thread, so threads never share generator
 * state.
 */
public final class ThreadLocalRandomSource extends BaseRandom {
    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public Random getRandom() {
        Object storedRandom = implStorage.get();
        // The check cannot fail, because ImplStorage.initialValue always returns a new Random.
        Intrinsics.checkNotNullExpressionValue(storedRandom, "implStorage.get()");
        return (Random) storedRandom;
    }
}
