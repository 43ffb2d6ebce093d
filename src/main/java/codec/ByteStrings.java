/*
 * Converts between strings and bytes in UTF-8 or a given charset; a null input returns null
 * instead of throwing.
 */
package codec;

import java.nio.charset.Charset;

import java.nio.charset.StandardCharsets;

public class ByteStrings {

   /**
    * Uses StandardCharsets.UTF_8, so no charset lookup can fail.
    */
   public static byte[] getBytesUtf8(String data) {
      return getBytes(data, StandardCharsets.UTF_8);
   }

   public static String toStringUtf8(byte[] bytes) {
      return newString(bytes, StandardCharsets.UTF_8);
   }

   public static byte[] getBytes(String data, Charset charset) {
      return data == null ? null : data.getBytes(charset);
   }

   public static String newString(byte[] bytes, Charset charset) {
      return bytes == null ? null : new String(bytes, charset);
   }

}
