/*
 * Holds a type name and a sequence number for that type and converts them to and from protobuf
 * wire bytes. clear() sets the defaults that writeTo and computeSerializedSize leave off the wire,
 * and mergeFrom reads the fields back by tag.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Per-type sequence id of a report (protobuf-nano).
 */
public final class AdditionalSeqIdPackage extends MessageNano {
    public String customType;
    public long customSeqId;

    public AdditionalSeqIdPackage() {
        clear();
    }

    /**
     * Empty string and zero are the values the writer skips, so a freshly cleared message
     * serializes to no field bytes; a cachedSize of -1 marks the size as not yet computed.
     */
    public AdditionalSeqIdPackage clear() {
        customType = "";
        customSeqId = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.customType != null && !this.customType.equals("")) {
            output.writeString(1, this.customType);
        }
        if (this.customSeqId != 0) {
            output.writeInt64(2, this.customSeqId);
        }
        super.writeTo(output);
    }

    /**
     * Must test the same conditions as writeTo, or the reported size will not match the bytes
     * written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.customType != null && !this.customType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.customType);
        }
        if (this.customSeqId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.customSeqId);
        }
        return size;
    }

    @Override
    public AdditionalSeqIdPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times eight plus the wire type: 10 is field 1
            // length-delimited (1*8+2), 16 is field 2 as a varint (2*8+0); readTag gives 0 once
            // the input is used up.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.customType = input.readString();
                    break;
                case 16:
                    this.customSeqId = input.readInt64();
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
