/*
 * Hashes a string's bytes with ByteHasher and renders the 64-bit result as an unsigned decimal.
 */
package app.common;

import com.google.common.primitives.UnsignedLong;

public class StringHashUtil {

    public static String hashToString(String data) {
        long hash = ByteHasher.hash(data.getBytes(), 0, data.getBytes().length);
        UnsignedLong unsignedLong = UnsignedLong.fromLongBits(hash);
        return unsignedLong.toString();
    }

    public static int hashToBucket(String input, int buckets) {
        String hashString = hashToString(input);
        // Takes the last six decimal digits and reduces them by buckets. Example: a hash string
        // ending "123456" with 100 buckets gives 56.
        int buckleNumber = Integer.parseInt(hashString.substring(hashString.length() - 6));
        return buckleNumber % buckets;
    }
}
