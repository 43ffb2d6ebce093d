/*
 * Registers the four built-in default bridges with a registry, each under the namespace and
 * command it reports. register rejects a pair that is already present, so running this twice keeps
 * the methods registered first.
 */
package app.bridge;

import bridges.FirstDefaultBridge;
import bridges.FourthDefaultBridge;
import bridges.SecondDefaultBridge;
import bridges.ThirdDefaultBridge;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DefaultBridges {
    public static final void registerDefaults(BridgeRegistry bridgeHolder) {
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(new FirstDefaultBridge());
        linkedHashSet.add(new SecondDefaultBridge());
        linkedHashSet.add(new ThirdDefaultBridge());
        linkedHashSet.add(new FourthDefaultBridge());
        for (BridgeMethod bridgeMethod : (Set<BridgeMethod>) linkedHashSet) {
            bridgeHolder.register(bridgeMethod.getNamespace(), bridgeMethod.getCommand(), bridgeMethod);
        }
    }
}
