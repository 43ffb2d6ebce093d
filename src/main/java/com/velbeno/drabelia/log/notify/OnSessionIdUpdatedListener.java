package com.velbeno.drabelia.log.notify;

/**
 * Told when the logger starts a new session.
 */
public interface OnSessionIdUpdatedListener {
    void onUpdated();
}
