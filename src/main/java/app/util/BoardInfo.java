/*
 * Reads the board platform and vendor build fingerprint system properties through ProcessChecker
 * and caches each in a static field. The getters return an empty string while a value is unknown
 * and retry the read until a non-null value has been stored.
 */
package app.util;

import app.utils.ProcessChecker;

public final class BoardInfo {
    public static String boardPlatform;
    public static String vendorFingerprint;

    public static final String getBoardPlatform() {
        String cached = boardPlatform;
        if (cached != null) {
            return cached == null ? "" : cached;
        }
        try {
            // A null result is also left uncached, so a missing property is queried again on every
            // call.
            boardPlatform = ProcessChecker.getSystemProperty("ro.board.platform");
        } catch (Throwable th) {
            // Left unset so the next call tries again.
        }
        String platform = boardPlatform;
        return platform != null ? platform : "";
    }

    public static final String getVendorFingerprint() {
        String cached = vendorFingerprint;
        if (cached != null) {
            return cached == null ? "" : cached;
        }
        try {
            // Same caching rule as the platform lookup: only a non-null fingerprint stops later
            // reads.
            vendorFingerprint = ProcessChecker.getSystemProperty("ro.vendor.build.fingerprint");
        } catch (Throwable th) {
            // Left unset so the next call tries again.
        }
        String fingerprint = vendorFingerprint;
        return fingerprint != null ? fingerprint : "";
    }
}
