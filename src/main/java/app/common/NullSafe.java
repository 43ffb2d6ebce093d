/*
 * Applies a mapper or consumer only to non-null values. For a null input, map returns null,
 * mapOrDefault returns the given default, and consume does nothing.
 */
package app.common;

public final class NullSafe {

    public static <T, S> S map(T value, Mapper<T, S> fun) {
        return (value != null) ? fun.apply(value) : null;
    }

    public static <T, S> S mapOrDefault(T value, Mapper<T, S> fun, S defaultValue) {
        return (value != null) ? fun.apply(value) : defaultValue;
    }

    public static <T> void consume(T value, NullableConsumer<T> consumer) {
        if (value != null) {
            consumer.apply(value);
        }
    }

    public interface Mapper<T, S> {
        S apply(T value);
    }

    public interface NullableConsumer<T> {
        void apply(T value);
    }

}
