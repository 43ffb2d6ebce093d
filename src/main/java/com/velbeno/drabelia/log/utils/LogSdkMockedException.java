package com.velbeno.drabelia.log.utils;

/**
 * A failure staged on purpose; it is never reported.
 */
public class LogSdkMockedException extends RuntimeException {
    public LogSdkMockedException(String message) {
        super(message);
    }
}
