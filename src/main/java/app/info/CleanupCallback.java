/*
 * Kotlin Function0 that SafeModeCleaner calls after it processes a file list; invoke passes the
 * owning controller to CleanupThread.runCallback and returns Unit.
 */
package app.info;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CleanupCallback implements Function0 {
    public final SafeModeController owner;

    @Override
    public final Object invoke() {
        SafeModeController.CleanupThread.runCallback(this.owner);
        return Unit.INSTANCE;
    }

    public CleanupCallback(SafeModeController owner) {
        this.owner = owner;
    }
}
