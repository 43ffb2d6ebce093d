/*
 * Tests a boxed Boolean through Boolean.TRUE.equals, so no unboxing can throw.
 */
package app.network.hosts;

public final class BooleanUtils {
    private BooleanUtils() {
    }

    /** Null counts as false. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
