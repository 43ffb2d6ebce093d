/*
 * Supplies version 1.7.21, which becomes Version.CURRENT.
 */
package app.pair;

public final class VersionConstants {
    public static final Version create() {
        return new Version(1, 7, 21);
    }
}
