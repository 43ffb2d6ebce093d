/*
 * Checks whether an input starts like an EBML file, using only peeks, so the caller's read
 * position is left alone. isWebm looks for a fixed 4-byte marker within the first 1024 bytes, or
 * the whole input if it is shorter. It then walks the header's child elements with readVarint, and
 * both methods add the bytes they consume to the shared position.
 */
package ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public final class EbmlReader {
  public final ParsableByteArray buffer = new ParsableByteArray(8);
  public int position;

  public boolean isWebm(ExtractorInput extractorInput) throws IOException {
    long inputLength = extractorInput.getLength();
    long fileLength = 1024L;
    if (inputLength != -1 && inputLength <= 1024) {
      fileLength = inputLength;
    }

    int limit = (int) fileLength;

    extractorInput.peekFully(this.buffer.getData(), 0, 4);
    this.position = 4;

    // On each miss the value is shifted left one byte and the next peeked byte goes into the low 8
    // bits; reaching the limit means no marker was found.
    for (long i = this.buffer.readUnsignedInt(); i != 440786851; i = (i << 8 & -256 | (this.buffer.getData()[0] & 255))) {
      this.position++;
      if (this.position != limit) {
        extractorInput.peekFully(this.buffer.getData(), 0, 1);
      } else {
        return false;
      }
    }

    long j = this.readVarint(extractorInput);
    long l = this.position;

    if (j == Long.MIN_VALUE || (inputLength != -1 && l + j >= inputLength)) {
      return false;
    }

    long end = l + j;
    while (this.position < end) {
      // The first varint of each child must not start with a zero byte. The second, held in id, is
      // a byte count that must fit in an int and is skipped without reading.
      if (this.readVarint(extractorInput) == Long.MIN_VALUE) {
        return false;
      }
      long id = this.readVarint(extractorInput);
      if (id < 0 || id > 2147483647L) {
        return false;
      }

      if (id != 0L) {
        int size = (int) id;
        extractorInput.advancePeekPosition(size);
        this.position += size;
      }
    }

    return this.position == end;
  }

  /**
   * A zero first byte has no length marker and gives Long.MIN_VALUE. Otherwise the highest set bit
   * gives the number of extra bytes and is then cleared: 0x42 has bit 64 set, so one extra byte b
   * follows and the value is 2*256+b.
   */
  public final long readVarint(ExtractorInput extractorInput) throws IOException {
    extractorInput.peekFully(this.buffer.getData(), 0, 1);
    int first = this.buffer.getData()[0] & 255;

    if (first == 0) {
      return Long.MIN_VALUE;
    } else {
      int mask = 128;
      int depth = 0;

      int value = first;

      while ((first & mask) == 0) {
        mask >>= 1;
        depth++;
      }

      value &= ~mask;

      extractorInput.peekFully(this.buffer.getData(), 1, depth);
      for (int i = 0; i < depth; ++i) {
        value = (value << 8) + (this.buffer.getData()[i + 1] & 255);
      }

      this.position += (depth + 1);

      return value;
    }
  }
}
