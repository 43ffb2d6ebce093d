package app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of upload payloads.
 */
public final class ByteCompressor {

    /**
     * Returns the GZIP stream of the bytes; null input or a failure gives null.
     */
    public static byte[] compress(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(bytes);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
