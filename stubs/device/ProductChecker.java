/*
 * Stand-in, not the app's code: part of the maker's camera SDK (not served by any registry).
 * Only the members the app calls.
 */
package device;

import java.util.Collections;
import java.util.Set;

/**
 * The camera kit's lists of the maker's products that skip its reports and device quirks. The
 * lists are not part of this build: no product is listed.
 */
public final class ProductChecker {
    private static final Set<String> EXCLUDED = Collections.emptySet();
    private static final Set<String> EXCLUDED_VARIANTS = Collections.emptySet();
    private static final Set<String> EXCLUDED_BUILDS = Collections.emptySet();

    private ProductChecker() {
    }

    public static boolean isExcluded(String product) {
        return product != null && EXCLUDED.contains(product);
    }

    public static boolean isExcludedVariant(String product) {
        return product != null && EXCLUDED_VARIANTS.contains(product);
    }

    public static boolean isExcludedBuild(String product) {
        return product != null && EXCLUDED_BUILDS.contains(product);
    }
}
