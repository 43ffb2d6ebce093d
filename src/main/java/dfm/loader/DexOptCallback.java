package dfm.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DexOptCallback implements Function2 {

    public final long startTime;

    public DexOptCallback(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the success Boolean and the second the message. A null Boolean
        // would throw when unboxed.
        Dex2OatTask.handleDex2OatResult(this.startTime, (Boolean) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
