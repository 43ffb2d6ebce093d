package tokens;

import java.nio.charset.StandardCharsets;

/**
 * Byte tokens of a text for the ML kernels' embedding lookup.
 */
public final class Tokenizer {

    /**
     * One id per UTF-8 byte (0 to 255), cut or padded with 0 to numTokens ids. Example: "ab" with
     * numTokens 4 gives [97, 98, 0, 0].
     */
    public static int[] tokenize(String text, int numTokens) {
        int[] ids = new int[numTokens];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < numTokens && i < bytes.length; i++) {
            ids[i] = bytes[i] & 0xFF;
        }
        return ids;
    }
}
