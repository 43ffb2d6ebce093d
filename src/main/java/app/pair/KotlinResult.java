package app.pair;

import java.io.Serializable;

/**
 * Result of a call kept as one Object: a success is the value itself, a failure a Failure box made
 * by ExceptionsKt.createFailure.
 */
public final class KotlinResult<T> implements Serializable {
    public final Object value;

    public KotlinResult(Object value) {
        this.value = value;
    }

    public static <T> Object constructor_impl(Object value) {
        return value;
    }

    public static <T> KotlinResult<T> box_impl(Object value) {
        return new KotlinResult<>(value);
    }

    public static boolean isSuccess_impl(Object value) {
        return !(value instanceof Failure);
    }

    public static boolean isFailure_impl(Object value) {
        return value instanceof Failure;
    }

    public static Throwable exceptionOrNull_impl(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
