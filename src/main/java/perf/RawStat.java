/*
 * Encodes and decodes one name and value string pair as a nested protobuf-nano message. clear sets
 * both to empty, writeTo and computeSerializedSize skip null or empty strings alike so the size
 * matches the bytes, and mergeFrom reads them back.
 */
package perf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A named raw measure inside a perf stat item (protobuf-nano).
 */
public final class RawStat extends MessageNano {
    public String name;
    public String value;

    public RawStat() {
        clear();
    }

    public RawStat clear() {
        name = "";
        value = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and the empty string are both left off the wire, so parsed into a fresh object a
        // null comes back as the empty string set by clear.
        if (this.name != null && !this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.value != null && !this.value.equals("")) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.value != null && !this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        return size;
    }

    @Override
    public RawStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 field 2, both length-delimited; 0 ends the input and
            // unknown fields are skipped.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
