/*
 * Adapts the two-argument Kotlin callback of dex2OatAsync, passing the captured start time, the
 * success flag and the message to Dex2OatTask.
 */
package dfm.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DexOptCallback implements Function2 {

    public final long startTime;

    public DexOptCallback(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final Object invoke(Object success, Object message) {
        // A null success Boolean would throw when unboxed.
        Dex2OatTask.handleDex2OatResult(this.startTime, (Boolean) success, (String) message);
        return Unit.INSTANCE;
    }
}
