/*
 * Yields a value of type T from get, taking no arguments.
 */
package util.function;

public interface Supplier2<T> {

    T get();
}
