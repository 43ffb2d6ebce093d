/*
 * Creates a ValuePair from its two arguments, keeping their order.
 */
package app.pair;

public final class Pairs {
    public static final <A, B> ValuePair<A, B> to(A a, B b) {
        return new ValuePair<>(a, b);
    }
}
