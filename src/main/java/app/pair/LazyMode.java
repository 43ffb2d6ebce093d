/*
 * Thread-safety choices that LazyFactory maps to the three Lazy implementations.
 */
package app.pair;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
