package app.belrinix;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a loaded cover to its page's controller, which lays the page out to the cover's shape.
 */
public final class CoverLoadCallback implements Function1<Object, Unit> {
    private final DiscoveryPlayerController controller;

    public CoverLoadCallback(DiscoveryPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(Object result) {
        return DiscoveryPlayerController.onCoverResult(controller, result);
    }
}
