/*
 * Returns ConfigDefaults.NAMES as a fixed-size List view of that array; both static methods give
 * the same result.
 */
package app.config3;

import java.util.Arrays;
import java.util.List;

import t60.ConfigDefaults;

public class ConfigNames {
    public static List<String> getDefaultNames() {
        return buildDefaultNames();
    }

    public static List<String> buildDefaultNames() {
        return Arrays.asList(ConfigDefaults.NAMES);
    }
}
