package app.startup.core;

import app.startup.base.BarrierTask;

/**
 * Head barrier of every launch's graph, queued before any init task.
 */
public final class BridgeRequest extends BarrierTask {
    public static final BridgeRequest INSTANCE = new BridgeRequest();

    @Override
    public String getName() {
        return "BridgeRequest";
    }
}
