/*
 * Supplies a fixed list of eight host names through the BridgeRequest interface, shared as one
 * instance that NetworkConfig hands to its builder.
 */
package app.kwai.hostconfig;

import java.util.ArrayList;
import java.util.List;

import suppliers.BridgeRequest;

public final class DomainListSupplier<T> implements BridgeRequest<List<? extends String>> {

  public static final DomainListSupplier INSTANCE;

	/**
	 * Builds a new mutable list on every call, in the order added, so a caller may change the
	 * result without affecting later calls.
	 */
	@Override
	public final List<String> get() {
        ArrayList it = new ArrayList();
        it.add("alpha.example");
        it.add("beta.example");
        it.add("eta.example");
        it.add("zeta.example");
        it.add("epsilon.example");
        it.add("delta.example");
        it.add("theta.example");
        it.add("gamma.example");
        return it;
    }

    static {
        DomainListSupplier supplier = new DomainListSupplier();
        INSTANCE = supplier;
    }
}
