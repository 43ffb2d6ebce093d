/*
 * Inflates a gzip-compressed byte array in memory and returns a Pair whose first value says
 * whether that worked. On success the second value holds the inflated bytes. For null, empty or
 * unreadable input it is the very array passed in, so callers can fall back to it.
 */
package app.push;

import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    public static Pair<Boolean, byte[]> gunzip(byte[] data) {
        if (data != null) {
            if (data.length != 0) {
                GZIPInputStream gunzip = null;
                try {
                    ByteArrayInputStream in = new ByteArrayInputStream(data);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    gunzip = new GZIPInputStream(in);
                    byte[] buffer = new byte[256];
                    // Chunks of up to 256 bytes are copied until read returns a negative count at
                    // the end of the stream.
                    while (true) {
                        int n = gunzip.read(buffer);
                        if (n < 0) {
                            break;
                        }
                        out.write(buffer, 0, n);
                    }
                    return new Pair<>(true, out.toByteArray());
                } catch (Throwable e) {
                    PushTinyLog.logError("GzipUtil", "uncompress", e.getMessage());
                } finally {
                    if (gunzip != null) {
                        try {
                            gunzip.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            return new Pair<>(false, data);
        }
        return new Pair<>(false, data);
    }
}
