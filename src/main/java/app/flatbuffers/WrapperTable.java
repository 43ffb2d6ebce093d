/*
 * Reads a root table from a little-endian ByteBuffer and reaches its nested FlatTables. fromBuffer
 * or initWithBuffer sets the byte order, then follows the root offset stored at the buffer's
 * current position. flats then rebinds a FlatTable supplied by the caller to each vector element.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WrapperTable extends Table {
  public static WrapperTable initWithBuffer(ByteBuffer buffer, WrapperTable tab) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);

    // Example: if position 0 holds 12, the root table is at absolute 12. The absolute getInt does
    // not advance the buffer's position.
    return (tab.__init(buffer.getInt(buffer.position()) + buffer.position(), buffer));
  }

  public WrapperTable __init(int _i, ByteBuffer _bb) { 
    bind(_i, _bb);
    return this; 
  }

  public void bind(int _i, ByteBuffer _bb) {
    init(_i, _bb);
  }

  public int id() { 
    int offset = getFieldOffset(4); // Offset of field 4
    return offset != 0 ? buffer.getInt(offset + position) : 0; // Return field data or 0
  }

  public FlatTable flats(FlatTable tab, int index) {
    int offset = getFieldOffset(6);
    if (offset != 0) {
      int flatPosition = indirect(vector(offset) + index * 4); // follow the element's offset to its table
      return tab.__init(flatPosition, buffer);
    } else {
      return null;
    }
  }

   public int indirectIntAt6() {
    int o = getFieldOffset(6);
   return o != 0 ? readIndirectInt(o) : 0; 
  }

  /** Reads the root table from the buffer. */
  public static WrapperTable fromBuffer(ByteBuffer _bb) { 
    WrapperTable outputWrapper = new WrapperTable();
    initWithBuffer(_bb, outputWrapper);
    return outputWrapper;
  }
}
