/*
 * Singleton Function1 that unboxes each Integer step it receives and forwards it to
 * TinyDiscoveryKt.reportLaunchStep.
 */
package app.tiny.discovery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackerStepCallback implements Function1 {
    public static final TrackerStepCallback INSTANCE = new TrackerStepCallback();

    @Override
    public final Object invoke(Object step) {
        TinyDiscoveryKt.reportLaunchStep((Integer) step);
        return Unit.INSTANCE;
    }
}
