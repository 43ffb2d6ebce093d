package app.webview;

import app.bridge.BridgeRegistry;

import q6.a0;

/**
 * Each invoke call creates a new BridgeRegistry; INSTANCE is the shared supplier.
 */
public final class BridgeSupplier extends a0<BridgeRegistry> implements sq.a<BridgeRegistry> {

    public static final BridgeSupplier INSTANCE = new BridgeSupplier();

    @Override
    public final BridgeRegistry invoke() {
        return new BridgeRegistry();
    }

    public BridgeSupplier() {
        super(0);
    }
}
