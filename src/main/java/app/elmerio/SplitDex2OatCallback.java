/*
 * Two-argument callback registered with OdexUtils. It carries the elapsedRealtime start of a
 * dex2oat wait and forwards the success flag and exception name to ElmeRioTask's reporter.
 */
package app.elmerio;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplitDex2OatCallback implements Function2 {
    public final long $startElapsedRealtime;

    public SplitDex2OatCallback(long $startElapsedRealtime) {
        this.$startElapsedRealtime = $startElapsedRealtime;
    }

    @Override
    public final Object invoke(Object isSuccess, Object exceptionName) {
        ElmeRioTask.SplitDex2OatRunnable.onDex2OatFinished(this.$startElapsedRealtime, (Boolean) isSuccess, (String) exceptionName);
        return Unit.INSTANCE;
    }
}
