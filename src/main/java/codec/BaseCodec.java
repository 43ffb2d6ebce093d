package codec;

import java.util.Arrays;

/**
 * Base for block codecs that write output into a CodecState buffer and hand it back out through
 * readResults.
 */
public abstract class BaseCodec {
   /**
    * Line length rounded down to a multiple of the encoded block size; 0 when no line length is used.
    */
   public final int lineLength;

   /**
    * Returns the amount of buffered data available for reading.
    *
    * @param state
    *            Current state.
    * @return The amount of buffered data available for reading.
    */
   public int available(final CodecState state) {
      // Without a buffer nothing is pending, so this is 0 even while pos and readPos still hold
      // old values.
      return state.buffer != null ? state.pos - state.readPos : 0;
   }

   /**
    * Decodes the given data and returns the result as a UTF-8 string.
    */
   public String encodeToString(byte[] binaryData) {
      return ByteStrings.toStringUtf8(this.decode(binaryData));
   }

   /**
    * Runs the given data through {@link #process(byte[], int, int, CodecState)} and returns the produced bytes.
    *
    * @param pArray
    *            A byte array with the input data
    * @return a byte array with the produced data
    */
   public byte[] decode(final byte[] pArray) {
      // Null and empty input come back as the same reference, without calling process.
      if (pArray == null || pArray.length == 0) {
         return pArray;
      }
      final CodecState context = new CodecState();
      this.process(pArray, 0, pArray.length, context);
      // The second call with -1 marks the end of input; process must see it before the output size
      // is taken below.
      this.process(pArray, 0, -1 /* EOF */, context);
      // Sized to all unread output, so readResults copies everything and then drops the buffer.
      final byte[] result = new byte[context.pos - context.readPos];
      this.readResults(result, 0, result.length, context);
      return result;
   }

   /**
    * Ensure that the buffer has at least capacity bytes available.
    * This method can be used to increase internal capacity
    * prior to {@link #readResults(byte[], int, int, CodecState) readResults()} calls
    * to minimize the number of allocations.
    *
    * @param capacity The capacity to ensure
    * @param context the context to be used
    *
    * @return the buffer
    */
   public byte[] ensureCapacity(final int capacity, final CodecState context) {
      // A new or larger buffer is taken when fewer than capacity bytes are free after pos.
      if (context.buffer == null || context.buffer.length < context.pos + capacity) {
         return this.allocBuffer(context);
      }
      return context.buffer;
   }

   /**
    * Allocates a buffer of {@link #DEFAULT_BUFFER_SIZE} bytes and resets the positions when the context has none,
    * otherwise grows the buffer by {@link #DEFAULT_BUFFER_RESIZE_FACTOR} and keeps its contents.
    *
    * @param context the context to be used
    * @return Returns the new buffer of the context.
    */
   public final byte[] allocBuffer(final CodecState context) {
      byte[] buffer = context.buffer;
      if (buffer == null) {
         buffer = new byte[BaseCodec.DEFAULT_BUFFER_SIZE];
         context.buffer = buffer;
         context.pos = 0;
         context.readPos = 0;
      } else {
         // Growing keeps pos and readPos, so unread bytes stay at the same indices; 8192 bytes
         // become 16384.
         buffer = new byte[context.buffer.length * BaseCodec.DEFAULT_BUFFER_RESIZE_FACTOR];
         System.arraycopy(context.buffer, 0, buffer, 0, context.buffer.length);
         context.buffer = buffer;
      }
      return buffer;
   }

   public BaseCodec(final int unencodedBlockSize, final int encodedBlockSize,
                    final int lineLength, final int lineSeparatorLength) {
      // Example: lineLength 77 with encodedBlockSize 4 gives 76. A zero line length or separator
      // length gives 0; when both are positive, encodedBlockSize must not be 0, or the division
      // throws.
      this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? lineLength / encodedBlockSize * encodedBlockSize : 0;
   }

   /**
    * Holds the state of one processing run.
    */
   public static class CodecState {
      public byte[] buffer;

      /** Position where next character should be written in the buffer. */
      public int pos;

      /** Position where next character should be read from the buffer. */
      public int readPos;

      /** Whether the end of the input has been reached. */
      public boolean eof;

      /** Position inside the current line. */
      public int currentLinePos;

      /** Position inside the current block. */
      public int modulus;

      /** Work area for the bitwise operations of implementations. */
      public long lbitWorkArea;

      @Override
      public String toString() {
         return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
               "modulus=%s, pos=%s, readPos=%s]", CodecState.class.getSimpleName(), Arrays
               .toString(this.buffer), this.currentLinePos, this.eof, 0,
               this.lbitWorkArea, this.modulus, this.pos, this.readPos);
      }
   }

   /** Size of a newly allocated buffer. */
   private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;

   /** Factor by which a full buffer grows. */
   private static final int DEFAULT_BUFFER_RESIZE_FACTOR = 2;

   /**
    * Reads bytes from an internal buffer in this object.
    *
    * @param chunk
    *            byte[] buffer to receive the read bytes.
    * @param offset
    *            the destination offset, or where we should start writing.
    * @param maxLen
    *            the maximum number of bytes to read.
    *
    * @return the number of bytes read, possibly 0, or -1 when there is no buffer and the end of input was reached.
    */
   public int readResults(final byte[] chunk, final int offset, final int maxLen, final CodecState context) {
      if (context.buffer != null) {
         final int c = Math.min(this.available(context), maxLen);
         // maxLen may be smaller than what is available; the rest stays buffered for the next
         // call.
         System.arraycopy(context.buffer, context.readPos, chunk, offset, c);
         context.readPos += c;
         // Once all output is read the buffer is dropped, so later calls return 0, or -1 once eof
         // is set.
         if (context.readPos >= context.pos) {
            context.buffer = null; /* everything has been read */
         }
         return c;
      }
      return context.eof ? -1 : 0;
   }

   /**
    * Processes {@code inAvail} bytes of the given data, starting at {@code inPos}. Called once more with
    * {@code inAvail} set to -1 to signal the end of the input.
    *
    * @param pArray
    *            the byte array to process
    * @param inPos
    *            the position in the byte array to start processing
    * @param inAvail
    *            the number of bytes to process
    * @param context
    *            the codec context
    */
   public abstract void process(final byte[] pArray, int inPos, int inAvail, final CodecState context);
}
