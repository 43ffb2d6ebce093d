package app.utils;

import codec.Hex;

import digest.Digests;

/**
 * Hashed identifiers: the muid is the MD5 of the device id, as lower-case hex.
 */
public final class MuidProvider {

    /**
     * A null or empty device id gives "".
     */
    public static String getMuid(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return "";
        }
        return hash(deviceId);
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; null hashes as "".
     */
    public static String hash(String text) {
        return Digests.md5Hex(text == null ? "" : text);
    }

    public static String toHexString(byte[] bytes) {
        return Hex.encode(bytes);
    }
}
