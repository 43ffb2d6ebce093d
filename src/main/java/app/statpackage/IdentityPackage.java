/*
 * User id, device id, user flag and global id of a report, encoded as protobuf fields 1 to 4.
 * writeTo emits each only when it differs from its clear() default, computeSerializedSize counts
 * the same fields, and mergeFrom sets just those whose tag it reads.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User and device of a report (protobuf-nano).
 */
public final class IdentityPackage extends MessageNano {
    public long userId;
    public String deviceId;
    public String userFlag;
    public String globalId;

    public IdentityPackage() {
        clear();
    }

    public IdentityPackage clear() {
        userId = 0L;
        deviceId = "";
        userFlag = "";
        globalId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A user id of 0 is not written, so it reads back the same as no user id; a negative id
        // takes ten bytes as an int64 varint.
        if (this.userId != 0) {
            output.writeInt64(1, this.userId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            output.writeString(2, this.deviceId);
        }
        if (this.userFlag != null && !this.userFlag.equals("")) {
            output.writeString(3, this.userFlag);
        }
        if (this.globalId != null && !this.globalId.equals("")) {
            output.writeString(4, this.globalId);
        }
        super.writeTo(output);
    }

    /**
     * Same checks as writeTo in the same order; the two must change together.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
        }
        if (this.deviceId != null && !this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceId);
        }
        if (this.userFlag != null && !this.userFlag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userFlag);
        }
        if (this.globalId != null && !this.globalId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.globalId);
        }
        return size;
    }

    @Override
    public IdentityPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint (1*8+0); 18, 26 and 34 are fields 2 to 4 as
            // length-delimited strings (n*8+2).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.userId = input.readInt64();
                    break;
                case 18:
                    this.deviceId = input.readString();
                    break;
                case 26:
                    this.userFlag = input.readString();
                    break;
                case 34:
                    this.globalId = input.readString();
                    break;
                // Any other tag is skipped by its wire type; a false return from
                // parseUnknownField, on an end-group tag, stops the read and keeps what was read
                // so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
