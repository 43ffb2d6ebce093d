package com.velbeno.drabelia.log.data;

/**
 * Collects one reading in the background and hands it to the callback.
 */
public interface DataCollector<T> {
    void start(OnCompleted<T> onCompleted);

    void stop();

    interface OnCompleted<T> {
        void onCompleted(T result);
    }
}
