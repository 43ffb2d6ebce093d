/*
 * Hash helpers for MD5, SHA-256 and SHA-512. String input is encoded as UTF-8 through ByteStrings
 * and hashed with a fresh MessageDigest from getDigest. The Hex variants pass the digest bytes to
 * Hex.encode.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import codec.ByteStrings;
import codec.Hex;

public class Digests {
   // region Algorithms

   public static MessageDigest md5() {
      return getDigest("MD5");
   }

   public static MessageDigest sha256() {
      return getDigest("SHA-256");
   }

   public static MessageDigest sha512() {
      return getDigest("SHA-512");
   }

   /**
    * Each call returns a new MessageDigest, so callers share no digest state; an unknown algorithm
    * name is rethrown as the unchecked IllegalArgumentException.
    */
   public static MessageDigest getDigest(String algorithm) {
      try {
         return MessageDigest.getInstance(algorithm);
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalArgumentException(e);
      }
   }

   // endregion


   // region Digest functions

   public static byte[] md5Bytes(String data) {
      return md5DigestBytes(ByteStrings.getBytesUtf8(data));
   }

   public static byte[] md5DigestBytes(byte[] bytes) {
      // digest(bytes) feeds the whole array and completes the hash in one step.
      return md5().digest(bytes);
   }

   public static String md5Hex(String data) {
      // Hex.encode receives 16 digest bytes here, 32 for SHA-256 and 64 for SHA-512.
      return Hex.encode(md5Bytes(data));
   }

   public static String md5HexOf(byte[] bytes) {
      return Hex.encode(md5DigestBytes(bytes));
   }

   public static byte[] sha256Bytes(String data) {
      return sha256DigestBytes(ByteStrings.getBytesUtf8(data));
   }

   public static byte[] sha256DigestBytes(byte[] bytes) {
      return sha256().digest(bytes);
   }

   public static String sha256Hex(String data) {
      return Hex.encode(sha256Bytes(data));
   }

   public static byte[] sha512Bytes(String data) {
      return sha512DigestBytes(ByteStrings.getBytesUtf8(data));
   }

   public static byte[] sha512DigestBytes(byte[] bytes) {
      return sha512().digest(bytes);
   }

   public static String sha512Hex(String data) {
      return Hex.encode(sha512Bytes(data));
   }

   // endregion
}
