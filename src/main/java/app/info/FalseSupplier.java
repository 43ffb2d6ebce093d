/*
 * Shared stateless Function0 that always returns false; SafeModeConfig.Builder falls back to
 * INSTANCE when no condition is set.
 */
package app.info;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object invoke() {
        return Boolean.valueOf(false);
    }
}
