/*
 * Stand-in, not the app's code: part of the maker's camera SDK (not served by any registry).
 * Only the members the app calls.
 */
package deviceutil;

import java.util.Collections;
import java.util.Set;

/**
 * The camera kit's list of the maker's products (by KPN) that get its device overrides. The
 * list is not part of this build: no product is listed.
 */
public final class KpnUtils {
    private static final Set<String> SUPPORTED = Collections.emptySet();

    private KpnUtils() {
    }

    public static boolean isSupportedKpn(String kpn) {
        return kpn != null && SUPPORTED.contains(kpn);
    }
}
