/*
 * Holds a string list id and a repeated 64-bit id list and converts them to and from protobuf wire
 * bytes. computeSerializedSize and writeTo use the same layout: the list id as field 1 when it is
 * non-empty, then each id as its own field 2 varint with a one-byte tag. mergeFields reads either
 * that unpacked form or a packed field 2, and appends the ids to any already held.
 */
package app.proto.stat2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * id 列表消息。
 */
public final class IdListMessage extends MessageNano {
    // 字段 1
    public String listId;
    // 字段 2
    public long[] ids;

    public IdListMessage() {
        clear();
    }

    public IdListMessage clear() {
        // Resets to defaults, an empty string and the shared empty array, so the equals and length
        // checks below work on a fresh message; cachedSize -1 marks the serialized size as not yet
        // computed.
        listId = "";
        ids = WireFormatNano.EMPTY_LONG_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!listId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, listId);
        }
        // Each id costs its varint length plus one tag byte, because field 2 with the varint wire
        // type encodes as tag 16, which is below 128. Example: ids {1, 300} give 1 + 2 data bytes
        // plus 2 tag bytes, 5 bytes in all; a negative id takes 10 data bytes.
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(ids[i]);
            }
            // 每个元素再加 1 字节标签。
            size += dataSize + 1 * ids.length;
        }
        return size;
    }

    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!listId.equals("")) {
            output.writeString(1, listId);
        }
        // Each id is written unpacked with its own tag, matching the size counted above; an empty
        // or null array writes nothing.
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                output.writeInt64(2, ids[i]);
            }
        }
        super.writeTo(output);
    }

    public IdListMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 10 is field 1 with the length-delimited wire type; a later occurrence
                // replaces the earlier value.
                case 10: {
                    listId = input.readString();
                    break;
                }
                case 16: {
                    // packed=false：每个元素各带一个标签。
                    int numElems = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int ii = ids == null ? 0 : ids.length;
                    long[] newArray = new long[ii + numElems];
                    if (ii != 0) {
                        System.arraycopy(ids, 0, newArray, 0, ii);
                    }
                    // The next tag 16 is consumed between values; the last value is read without
                    // reading the tag after it, so the outer readTag still sees that tag.
                    for (; ii < newArray.length - 1; ii++) {
                        newArray[ii] = input.readInt64();
                        input.readTag();
                    }
                    newArray[ii] = input.readInt64();
                    ids = newArray;
                    break;
                }
                case 18: {
                    // 兼容 packed=true。
                    // packed 编码只写一份累计长度，再写连续的 varint 元素。
                    int length = input.readRawVarint32();
                    // pushLimit keeps reads inside this field's declared length so the counting
                    // loop stops at its end; popLimit below restores the outer limit.
                    int limit = input.pushLimit(length);

                    // 只数元素个数，不先复制数据。
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinding lets the second pass read the same values into the sized array.
                    // Example: a 3-byte payload holding 1, 2, 3 counts 3 elements and appends them
                    // after the current ids; a zero-length payload leaves ids unchanged.
                    input.rewindToPosition(startPos);

                    // 👌 一次性分配最终数组，直接往里面写元素
                    int i = ids == null ? 0 : ids.length;
                    long[] result = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ids, 0, result, 0, i);
                    }

                    while (i < result.length) {
                        result[i++] = input.readInt64();
                    }

                    ids = result;
                    input.popLimit(limit);
                    break;
                }
                default: {
                    // Any other tag goes to parseUnknownField. When that returns false, parsing stops
                    // and keeps what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Merging keeps earlier content: a listId read again is overwritten and ids are appended.
     */
    @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFields(input);
    }
}
