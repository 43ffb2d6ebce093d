/*
 * Stand-in, not the app's code: part of the maker's effects engine over its camera SDK (native,
 * not served by any registry). Only the members the app calls; no effect is rendered here.
 */
package com.kwai.video.westeros.models;

/** The recording business a capture belongs to, by its protocol number. */
public final class RecordSubBusiness {
    private final int number;

    private RecordSubBusiness(int number) {
        this.number = number;
    }

    public static RecordSubBusiness forNumber(int number) {
        return new RecordSubBusiness(number);
    }
}
