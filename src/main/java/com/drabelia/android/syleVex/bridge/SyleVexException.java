package com.drabelia.android.syleVex.bridge;

/**
 * A bridge call failure with the result code the page gets.
 */
public class SyleVexException extends Exception {
    private final int result;

    public SyleVexException(int result, String message) {
        super(message);
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
