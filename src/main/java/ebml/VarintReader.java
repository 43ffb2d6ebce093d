/*
 * Reads variable-length integers whose length comes from the highest set bit of the first byte,
 * consuming bytes from the input. readState keeps the first byte and the length between calls. If
 * reading the remaining bytes throws, the next call resumes after the first byte instead of
 * reading it again.
 */
package ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class VarintReader {
  public static final long[] lengthMasks = new long[]{
      128, 64, 32, 16, 8, 4, 2, 1
  };

  public final byte[] buffer = new byte[8];

  public int readState;
  public int length;

  public int getLength() {
    return length;
  }

  public void reset() {
    readState = 0;
    length = 0;
  }

  /**
   * Returns -1 when the input ends before the first byte, and -2 (after resetting) when the length
   * exceeds maxLength; a zero first byte throws.
   */
  public long readVarint(ExtractorInput extractorInput, boolean restartOnFail, boolean maskOutput, int maxLength)
      throws IOException {
    if (readState == 0) {
      if (!extractorInput.readFully(buffer, 0, 1, restartOnFail)) {
        return -1;
      }

      int firstByte = buffer[0] & 255;
      this.length = lengthFromMask(firstByte);

      if (length == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }

      readState = 1;
    }

    if (length > maxLength) {
      readState = 0;
      return -2;
    }

    if (length != 1) {
      extractorInput.readFully(buffer, 1, this.length - 1);
    }

    readState = 0;
    return parseValue(this.buffer, this.length, maskOutput);
  }

  public static int lengthFromMask(int firstByte) {
    for (int count = 0; count < lengthMasks.length; ++count) {
      long mask = lengthMasks[count];
      if ((firstByte & mask) != 0) {
        return count + 1;
      }
    }

    return -1;
  }

  /**
   * Example: the single byte 0x81 gives 1 with the marker bit removed and 129 without.
   */
  public static long parseValue(byte[] data, int length, boolean removeRightMarkerMask) {
    long value = data[0] & 255;
    if (removeRightMarkerMask) {
      value &= ~lengthMasks[length - 1];
    }

    for (int index = 1; index < length; ++index) {
      value = value << 8 | (data[index] & 255);
    }

    return value;
  }
}
