package app.flatbuffers;

import java.nio.ByteBuffer;

/**
 * Base class for tables read from a ByteBuffer; subclasses add their own
 * accessors.
 */
public class Table {
  // Byte buffer holding the data.
  public ByteBuffer buffer;
  // The location in `buffer` of this table.
  public int position;
  // Start of the vtable of this table (stored at `position - buffer.getInt(position)`).
  public int vtableOffset;
  // Size of the vtable in bytes.
  public int vtableLength;

  public Table() {
    // Makes sure the shared DefaultTable instance exists.
    DefaultTable.getInstance();
  }

  /** Look up a field in the vtable, return an offset into the table, or 0 if not present. */
  public int getFieldOffset(int field) {
    // Read the field's entry in the vtable, or 0 if the vtable is too short.
    return field < vtableLength ? buffer.getShort(vtableOffset + field) : 0;
  }

  /** Initialize the Table from an existing ByteBuffer and its position, correcting to its vtable. */
  public void init(int _i, ByteBuffer _bb) {
    this.buffer = _bb;
    // A null buffer leaves position, vtableOffset and vtableLength at 0, so getFieldOffset then
    // returns 0 for every field.
    position = _bb == null ? 0 : _i;
    // The int at the table start is a signed distance back to its vtable. For example, table
    // position 40 holding 12 puts the vtable at 28.
    vtableOffset = _bb == null ? 0 : _i - buffer.getInt(_i);
    // The first short of the vtable is its own size in bytes, which bounds the valid field
    // arguments.
    vtableLength = _bb == null ? 0 : buffer.getShort(vtableOffset);
  }

  /** Return indirect offset of the current table. */
  public int indirect(int _i) {
      // The stored int is relative to its own location. For example, 8 stored at 20 points to 28.
      return _i + buffer.getInt(_i);
  }

  /**
   * Get the start data of a vector whose offset is stored at "offset"
   * in this object.
   *
   * @param offset An `offset` where a vector's offset is stored.
   * @return Returns the start of the vector data.
   */
  public int vector(int offset) {
      // Field offsets are relative to the table start, so make this one absolute first.
      offset += position;
      // Get the offset where the vector is stored, which is located in the `offset` argument.
      // Add `buffer.getInt(offset)` to obtain the absolute position of the vector.
      return offset + buffer.getInt(offset) + 4; // data starts after the length.
  }

  /**
   * Reads the int at the start of the vector whose offset is stored at "offset"
   * in this object, which is the vector's length.
   *
   * @param offset An offset where a vector's offset is stored.
   * @return Returns the int value at the start of the vector.
   */
  public int readIndirectInt(int offset) {
    offset += position;
    
    // Unlike vector(), this stops on the length word instead of skipping past it.
    offset = offset + buffer.getInt(offset);
    return buffer.getInt(offset);
  }
}
