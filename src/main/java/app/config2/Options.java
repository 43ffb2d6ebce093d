/*
 * Holds one mutable int level, and both constructors leave it at zero.
 */
package app.config2;

public final class Options {
    public int level;

    public Options() {
    }

    public Options(Marker marker) {
    }
}
