/*
 * Generic supplier contract whose get returns a value of type T.
 */
package app.supplier;

public interface Supplier2<T> {
    T get();
}
