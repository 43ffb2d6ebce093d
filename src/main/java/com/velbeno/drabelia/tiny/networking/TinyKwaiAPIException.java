/*
 * Turns a failed BaseResponse into a checked exception carrying the response's error code and
 * message; getMessage returns that message as is, so a null server message gives a null
 * getMessage.
 */
package com.velbeno.drabelia.tiny.networking;

import response.BaseResponse;

public class TinyKwaiAPIException extends Exception {
    public TinyKwaiAPIException(BaseResponse response) {
        errorCode = response.getErrorCode();
        errorMessage = response.getErrorMessage();
    }

    public final int errorCode;
    public final String errorMessage;

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "KwaiException{" +
                "errorCode=" + errorCode +
                ", errorMessage=" + errorMessage +
                '}';
    }
}
