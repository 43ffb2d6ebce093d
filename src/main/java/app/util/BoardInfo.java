package app.util;

import app.utils.ProcessChecker;

public final class BoardInfo {
    public static String boardPlatform;
    public static String vendorFingerprint;

    /**
     * A non-null value is cached for good. While the property cannot be read, "" is returned and
     * nothing is cached.
     */
    public static final String getBoardPlatform() {
        String str = boardPlatform;
        if (str != null) {
            return str == null ? "" : str;
        }
        try {
            boardPlatform = ProcessChecker.getSystemProperty("ro.board.platform");
        } catch (Throwable th) {
            // Left unset so the next call tries again.
        }
        String str2 = boardPlatform;
        return str2 != null ? str2 : "";
    }

    public static final String getVendorFingerprint() {
        String str = vendorFingerprint;
        if (str != null) {
            return str == null ? "" : str;
        }
        try {
            vendorFingerprint = ProcessChecker.getSystemProperty("ro.vendor.build.fingerprint");
        } catch (Throwable th) {
            // Left unset so the next call tries again.
        }
        String str2 = vendorFingerprint;
        return str2 != null ? str2 : "";
    }
}
