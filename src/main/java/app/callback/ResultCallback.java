/*
 * Declares a one-method callback interface that receives a single result of type O.
 */
package app.callback;

public interface ResultCallback<O> {
    void onResult(O res);
}
