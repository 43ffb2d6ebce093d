package com.velbeno.drabelia.log.utils;

/**
 * A failure inside the log pipeline, reported with what it was doing.
 */
public class LogSdkInnerException extends RuntimeException {
    public LogSdkInnerException(String message, Throwable cause) {
        super(message, cause);
    }
}
