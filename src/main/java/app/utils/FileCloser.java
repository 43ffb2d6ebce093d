/*
 * Both public methods hand their stream to closeQuietly, which skips null and prints, rather than
 * throws, an IOException from close.
 */
package app.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes streams without throwing; a null stream is skipped.
 */
public final class FileCloser {

    public static void closeInputStream(InputStream in) {
        closeQuietly(in);
    }

    public static void closeOutputStream(OutputStream out) {
        closeQuietly(out);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // The failure is only printed, so callers cannot tell that a close failed.
            e.printStackTrace();
        }
    }
}
