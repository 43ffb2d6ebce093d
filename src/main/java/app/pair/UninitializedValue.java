/*
 * Singleton marker that the lazy classes store in _value to mean no value yet, so that null stays
 * a valid computed value.
 */
package app.pair;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
