/*
 * Zero-argument Kotlin function that builds a new BridgeRegistry on each invoke; its shared
 * INSTANCE is the factory behind YodaBootstrap's lazy bridge.
 */
package app.webview;

import app.bridge.BridgeRegistry;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BridgeSupplier extends Lambda<BridgeRegistry> implements Function0<BridgeRegistry> {

    public static final BridgeSupplier INSTANCE = new BridgeSupplier();

    @Override
    public final BridgeRegistry invoke() {
        return new BridgeRegistry();
    }

    public BridgeSupplier() {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
    }
}
