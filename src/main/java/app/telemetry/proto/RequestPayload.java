/*
 * Describes a protobuf request carrying two repeated message lists: NestedInfo entries as field 1
 * and Item objects as field 2. readFrom grows each array by a whole run of equal tags at once and
 * appends the new elements after the existing ones. computeSerializedSize and writeTo walk each
 * array in order and skip null slots, and they must stay in step for the written size to match.
 * Because mergeFrom delegates to readFrom, merging into a filled object adds to both lists.
 */
package app.telemetry.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import common.Item;

public final class RequestPayload extends MessageNano {
  public NestedInfo[] entries;

  public Item[] items;

  public RequestPayload() {
    clear();
  }

  public RequestPayload clear() {
    // Both lists start as shared empty arrays rather than null.
    entries = NestedInfo.emptyArray();
    items = Item.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        NestedInfo element = entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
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

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Entries are written before items, so field 1 precedes field 2 in the output whatever order
    // they were read in.
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        NestedInfo element = entries[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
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

  public RequestPayload readFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10: {
          // Tag 10 is field 1, length-delimited (1 × 8 + 2); the count includes this element and
          // every directly following one with the same tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = entries == null ? 0 : entries.length;
          NestedInfo[] newArray = new NestedInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          // Elements inside the loop also read the next tag, which starts the following element of
          // the run. The last one is read after the loop, so the tag after the run reaches the
          // outer switch.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new NestedInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new NestedInfo();
          input.readMessage(newArray[i]);
          entries = newArray;
          break;
        }
        case 18: {
          // Tag 18 is field 2 (2 × 8 + 2) and follows the same append pattern; for example, 1
          // existing item plus a run of 2 gives 3 slots, with the new items at slots 1 and 2.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = items == null ? 0 : items.length;
          Item[] newArray = new Item[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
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
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    readFrom(input);
    return this;
  }
}
