/*
 * Holds a report's sync status, client time difference and time zone as a protobuf-nano message.
 * writeTo serializes it, computeSerializedSize sizes it and mergeFrom parses it, all with field
 * numbers 1, 2 and 3. A field that holds its default (0, 0 or the empty string) is neither written
 * nor counted. writeTo and computeSerializedSize must therefore keep the same conditions, or the
 * computed size would not match the bytes written.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Time zone and clock offset of a report (protobuf-nano).
 */
public final class TimeInfo extends MessageNano {
    public int syncStatus;
    public long clientTimeDifference;
    public String timeZone;

    public TimeInfo() {
        clear();
    }

    public TimeInfo clear() {
        syncStatus = 0;
        clientTimeDifference = 0L;
        timeZone = "";
        // -1 marks the size as not yet computed, so the next size request recomputes it instead of
        // reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.syncStatus != 0) {
            output.writeInt32(1, this.syncStatus);
        }
        if (this.clientTimeDifference != 0) {
            output.writeInt64(2, this.clientTimeDifference);
        }
        // A null time zone is treated like the empty string and left out.
        if (this.timeZone != null && !this.timeZone.equals("")) {
            output.writeString(3, this.timeZone);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.syncStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.syncStatus);
        }
        if (this.clientTimeDifference != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.clientTimeDifference);
        }
        if (this.timeZone != null && !this.timeZone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.timeZone);
        }
        return size;
    }

    @Override
    public TimeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left by three, OR'd with the wire type: 8 is field
            // 1 as a varint, 16 is field 2 as a varint, and 26 is field 3 as a length-delimited
            // string.
            switch (tag) {
                // readTag gives 0 at the end of the input, which ends the parse.
                case 0:
                    return this;
                case 8:
                    this.syncStatus = input.readInt32();
                    break;
                case 16:
                    this.clientTimeDifference = input.readInt64();
                    break;
                case 26:
                    this.timeZone = input.readString();
                    break;
                default:
                    // Unknown fields are skipped, so newer senders still parse; a false result
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
