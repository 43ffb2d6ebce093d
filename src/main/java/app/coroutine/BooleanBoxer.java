/*
 * Boxes a boolean with Boolean.valueOf, reusing Boolean.TRUE or Boolean.FALSE.
 */
package app.coroutine;

public final class BooleanBoxer {
    public static final Boolean box(boolean flag) {
        return Boolean.valueOf(flag);
    }
}
