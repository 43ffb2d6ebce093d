package net.norrora;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Utility methods for decoding % escapes in URLs.
 */
public abstract class PercentDecoder {

    /**
     * Decodes % escapes and optionally +s in a URL.
     */
    public static String decode(String url, boolean isPlusAsSpace, Charset encoding, boolean isStrict) {
        // Nothing to decode without a '%' (or a '+' when it stands for a space).
        if (url.indexOf('%') == -1 && (!isPlusAsSpace || url.indexOf('+') == -1)) {
            return url;
        }

        // One character may span several escapes, so each run of contiguous
        // %XX escapes is collected as bytes and decoded in one go.
        StringBuilder out = new StringBuilder(url.length());
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int i = 0;
        while (i < url.length()) {
            char ch = url.charAt(i);
            if (ch == '%') {
                do {
                    // Both hex digits must exist. "%4" at the end of the string fails this test.
                    if ((i + 2 < url.length()) &&
                        (hexDigitValue(url.charAt(i + 1)) != -1) &&
                        (hexDigitValue(url.charAt(i + 2)) != -1)) {
                        // The high digit is shifted by four. For "%4A" that is (4 << 4) + 10 = 74.
                        buffer.write((byte)((hexDigitValue(url.charAt(i + 1)) << 4) + hexDigitValue(url.charAt(i + 2))));
                    } else if (isStrict) {
                        throw new IllegalArgumentException("Invalid % sequence at " + i + ": " + url);
                    } else {
                        // Malformed escape: write U+FFFD in the target encoding instead.
                        byte[] replacementBytes = "\ufffd".getBytes(encoding);
                        buffer.write(replacementBytes, 0, replacementBytes.length);
                    }
                    // This advances by three even for a malformed escape. In lenient mode "%zz" is
                    // consumed whole, and i may pass the end of the string.
                    i += 3;
                } while (i < url.length() && (url.charAt(i) == '%'));
                // The whole run is decoded together. In UTF-8, "%C3%A9" yields one character, not
                // two.
                out.append(new String(buffer.toByteArray(), encoding));
                buffer.reset();
            } else {
                // Only a literal '+' becomes a space. An escaped "%2B" stays '+'.
                if (isPlusAsSpace && ch == '+') {
                    ch = ' ';
                }
                out.append(ch);
                ++i;
            }
        }

        return out.toString();
    }

    /**
     * Returns 0 to 15 for a hex digit in either case, and -1 for anything else.
     */
    public static int hexDigitValue(char ch) {
        if (ch >= '0' && ch <= '9') return ch - '0';
        if (ch >= 'a' && ch <= 'f') return ch - 'a' + 10;
        if (ch >= 'A' && ch <= 'F') return ch - 'A' + 10;
        return -1;
    }
}
