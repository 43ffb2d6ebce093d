package app.proto.stat2;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * id 列表消息。
 */
public final class IdListMessage extends ng0.d {
    // 字段 1
    public String listId;
    // 字段 2
    public long[] ids;

    public IdListMessage() {
        clear();
    }

    public IdListMessage clear() {
        listId = "";
        ids = ng0.f.b;
        cachedSize = -1;
        return this;
    }

    /**
     * Must skip exactly what writeTo skips; otherwise the computed size disagrees with the bytes
     * written.
     */
    @Override public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!listId.equals("")) {
            size += CodedOutputByteBufferNano.B(1, listId);
        }
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                dataSize += CodedOutputByteBufferNano.q(ids[i]);
            }
            // 每个元素再加 1 字节标签。
            size += dataSize + 1 * ids.length;
        }
        return size;
    }

    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!listId.equals("")) {
            output.F0(1, listId);
        }
        if (ids != null && ids.length > 0) {
            // Written unpacked, one tag per element. mergeFields reads both tag 16 and the packed
            // tag 18.
            for (int i = 0; i < ids.length; i++) {
                output.l0(2, ids[i]);
            }
        }
        super.writeTo(output);
    }

    public IdListMessage mergeFields(ng0.a input) {
        while (true) {
            int tag = input.G();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 10 is field 1 (1 << 3) with wire type 2.
                case 10: {
                    listId = input.F();
                    break;
                }
                case 16: {
                    // packed=false：每个元素各带一个标签。
                    int numElems = ng0.f.a(input, 16);
                    // Appends to the existing ids, so repeated occurrences accumulate instead of
                    // replacing.
                    int ii = ids == null ? 0 : ids.length;
                    long[] newArray = new long[ii + numElems];
                    if (ii != 0) {
                        System.arraycopy(ids, 0, newArray, 0, ii);
                    }
                    // Each element except the last is followed by its tag, consumed here; the last
                    // element's tag is left for the outer loop. With 3 ids held and numElems 2,
                    // indexes 3 and 4 are filled.
                    for (; ii < newArray.length - 1; ii++) {
                        newArray[ii] = input.s();
                        input.G();
                    }
                    newArray[ii] = input.s();
                    ids = newArray;
                    break;
                }
                // Tag 18 is field 2 with wire type 2. With 2 ids held and 3 packed values, result
                // has length 5.
                case 18: {
                    // 兼容 packed=true。
                    // packed 编码只写一份累计长度，再写连续的 varint 元素。
                    int length = input.z();
                    int limit = input.j(length);

                    // 只数元素个数，不先复制数据。
                    int arrayLength = 0;
                    int startPos = input.e();
                    while (input.d() > 0) {
                        input.s();
                        arrayLength++;
                    }
                    input.K(startPos);

                    // 👌 一次性分配最终数组，直接往里面写元素
                    int i = ids == null ? 0 : ids.length;
                    long[] result = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ids, 0, result, 0, i);
                    }

                    while (i < result.length) {
                        result[i++] = input.s();
                    }

                    ids = result;
                    input.i(limit);
                    break;
                }
                default: {
                    // Any other tag goes to ng0.f.e. When that returns false, parsing stops and
                    // keeps what was read.
                    if (!ng0.f.e(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override public ng0.d mergeFrom(ng0.a input) {
        return mergeFields(input);
    }
}
