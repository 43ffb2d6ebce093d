/*
 * Describes a protobuf message that pairs an optional KeyValuePair as field 1 with a repeated list
 * of Item messages as field 2. Parsing appends each run of field-2 elements after any items
 * already held and merges field 1 into an existing KeyValuePair. Writing skips a null info and
 * null array slots, and the size computation mirrors writeTo element by element.
 */
package app.telemetry.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import common.Item;

public final class NestedInfo extends MessageNano {
  /**
   * Volatile so that the double-checked lazy initialization in emptyArray publishes the shared
   * zero-length array to other threads.
   */
  public static volatile NestedInfo[] _emptyArray;

  public KeyValuePair info;

  public Item[] items;

  public static NestedInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new NestedInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public NestedInfo() {
    clear();
  }

  public NestedInfo clear() {
    info = null;
    // items starts as a shared empty array rather than null, so its length can be read without a
    // null check.
    items = Item.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (info != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, info);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        Item element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  public NestedInfo readFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // Reusing an existing info makes repeated occurrences of field 1 merge into one object
          // instead of replacing it.
          if (info == null) {
            info = new KeyValuePair();
          }
          input.readMessage(info);
          break;
        }
        case 18: {
          // The count covers this element plus every directly following element with the same tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = items == null ? 0 : items.length;
          Item[] newArray = new Item[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          // Each element but the last also reads the following tag, which starts the next element
          // of the run; the last leaves the next tag for the outer loop. For example, 2 existing
          // items and a run of 3 give 5 slots: slots 2 and 3 are filled here and slot 4 after the
          // loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Item();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Item();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (info != null) {
      output.writeMessage(1, info);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        Item element = items[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    readFrom(input);
    return this;
  }
}
