package app.common;

import com.google.common.hash.Hashing;

/**
 * Stable 64-bit hash of a byte range (FarmHash fingerprint), the same on every device and run.
 */
public final class ByteHasher {

    public static long hash(byte[] data, int offset, int length) {
        return Hashing.farmHashFingerprint64().hashBytes(data, offset, length).asLong();
    }
}
