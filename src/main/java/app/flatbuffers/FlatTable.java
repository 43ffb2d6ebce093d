/*
 * Reads one table's scalar fields and an int vector from a ByteBuffer through Table's vtable
 * lookup. __init binds the table to an absolute position first. After that, each accessor looks up
 * its vtable slot and returns 0 or false when the slot is absent.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public final class FlatTable extends Table {
  public FlatTable __init(int _i, ByteBuffer _bb) {  
    bind(_i, _bb);
    return this; 
  }

  public void bind(int _i, ByteBuffer _bb) {
    init(_i, _bb);
  }

  public boolean enabled() {
    int o = getFieldOffset(6);
    // A stored byte of any nonzero value counts as true.
    return o != 0 && buffer.get(o + position) != 0;
  }

  public short wrapperIndex() {
    int o = getFieldOffset(12);
    return o != 0 ? buffer.getShort(o + position) : 0;
  }

  public short wrapperType() {
    int o = getFieldOffset(8);
    return o != 0 ? buffer.getShort(o + position) : 0;
  }

  public int flatIndex() {
    int o = getFieldOffset(4);
    return o != 0 ? buffer.getInt(o + position) : 0;
  }

  public short flatType() {
    int o = getFieldOffset(14);
    return o != 0 ? buffer.getShort(o + position) : 0;
  }

  public int data(int j) {
    int o = getFieldOffset(16);
    // Element j of the int vector stored in field 16.
    return o != 0 ? buffer.getInt(vector(o) + j * 4) : 0;
  }

  public int getIndirectInt() {
    int o = getFieldOffset(16);
   return o != 0 ? readIndirectInt(o) : 0; 
  }
}
