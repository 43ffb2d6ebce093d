/*
 * Reads a whole asset into memory, gunzipping it when it starts with the gzip signature, so
 * callers get plain bytes either way.
 */
package logutil;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class AssetUtils {
    private AssetUtils() {
    }

    /**
     * The asset's bytes, unpacked when it is gzip data.
     */
    public static byte[] read(Context context, String name) throws IOException {
        byte[] bytes;
        try (InputStream in = context.getAssets().open(name)) {
            bytes = readAll(in);
        }
        // Checks the two-byte gzip signature; masking with 0xff compares the signed bytes as
        // unsigned values.
        if (bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(bytes))) {
                bytes = readAll(in);
            }
        }
        return bytes;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
