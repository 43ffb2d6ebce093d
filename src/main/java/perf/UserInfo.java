/*
 * Encodes and decodes the user id and device id that a perf report carries in its field 1, as a
 * protobuf-nano message. writeTo and computeSerializedSize skip a zero id and a null or empty
 * device id alike, and mergeFrom fills them back.
 */
package perf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User and device a perf report belongs to (protobuf-nano).
 */
public final class UserInfo extends MessageNano {
    public long userId;
    public String deviceId;

    public UserInfo() {
        clear();
    }

    public UserInfo clear() {
        userId = 0L;
        deviceId = "";
        // Marks the serialized size as not yet computed, so it is worked out again on next use.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written, so a report without a user id carries only the
        // device id.
        if (this.userId != 0) {
            output.writeInt64(1, this.userId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            output.writeString(2, this.deviceId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceId);
        }
        return size;
    }

    @Override
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, and 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.userId = input.readInt64();
                    break;
                case 18:
                    this.deviceId = input.readString();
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
