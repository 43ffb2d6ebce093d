package app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashed identifiers: the muid is the MD5 of the device id, as lower-case hex.
 */
public final class MuidProvider {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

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
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHexString(digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Two lower-case hex digits per byte: {0x0f, 0xa0} gives "0fa0".
     */
    public static String toHexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
