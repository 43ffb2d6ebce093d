/*
 * Receives the parsed response or a failure signal, sometimes both.
 */
package net.ellazo;

public interface ResponseCallback<T> {
    void onFailure();

    void onSuccess(T response);
}
