package app.flags;

import bridge.BridgeRequest;

/**
 * Static holders for two flag requests; each setter replaces the stored reference and nothing
 * more.
 */
public final class FlagHolder {

    public static final BridgeRequest getActiveFlag() {
        return activeFlag;
    }

    public static final void setEnabledFlag(BridgeRequest flag) {
        enabledFlag = flag;
    }

    public static final void setActiveFlag(BridgeRequest flag) {
        activeFlag = flag;
    }

    public static BridgeRequest<Boolean> enabledFlag;
    public static BridgeRequest<Boolean> activeFlag;

}
