/*
 * Encodes and decodes one measure of a perf report with protobuf-nano: a timestamp, value and
 * source strings, and an optional nested RawStat. writeTo and computeSerializedSize skip the same
 * defaults in the same field order, so the cached size matches the written bytes, and mergeFrom
 * reads fields 1 to 4 back, creating the RawStat on demand.
 */
package perf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One measure of a perf report (protobuf-nano).
 */
public final class StatItem extends MessageNano {
    /**
     * Stores the given object as it is; null clears the nested message, which is then not written.
     */
    public void setRawStat(RawStat rawStat) {
        this.rawStat = rawStat;
    }

    public long timestamp;
    public String value;
    public String source;
    public RawStat rawStat;

    public StatItem() {
        clear();
    }

    public StatItem clear() {
        timestamp = 0L;
        value = "";
        source = "";
        // Null rather than an empty RawStat, so an unset raw stat adds no bytes.
        rawStat = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A timestamp of 0 is not written and reads back as 0 into a cleared object.
        if (this.timestamp != 0) {
            output.writeInt64(1, this.timestamp);
        }
        if (this.value != null && !this.value.equals("")) {
            output.writeString(2, this.value);
        }
        if (this.source != null && !this.source.equals("")) {
            output.writeString(3, this.source);
        }
        if (this.rawStat != null) {
            output.writeMessage(4, this.rawStat);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        if (this.value != null && !this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        if (this.source != null && !this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
        }
        if (this.rawStat != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.rawStat);
        }
        return size;
    }

    @Override
    public StatItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint, 18 and 26 are fields 2 and 3 length-delimited, and
                // 34 is the nested message in field 4.
                case 8:
                    this.timestamp = input.readInt64();
                    break;
                case 18:
                    this.value = input.readString();
                    break;
                case 26:
                    this.source = input.readString();
                    break;
                case 34:
                    // An existing RawStat is merged into rather than replaced, so its fields
                    // absent from the input keep their values.
                    if (this.rawStat == null) {
                        this.rawStat = new RawStat();
                    }
                    input.readMessage(this.rawStat);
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
