/*
 * Holds one named permission with its int state and converts it to and from protobuf wire bytes
 * through protobuf-nano. clear gives the defaults that writeTo and computeSerializedSize both
 * leave out, so the two skip the same fields.
 */
package devicestat;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One permission and its state, 3 granted and 2 denied (protobuf-nano).
 */
public final class SwitchAuthStatus extends MessageNano {
    public String name;
    public int status;

    public SwitchAuthStatus() {
        clear();
    }

    public SwitchAuthStatus clear() {
        name = "";
        status = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty or null name is not written; parsing such bytes leaves the "" that clear set.
        if (this.name != null && !this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.status != 0) {
            output.writeInt32(2, this.status);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.name != null && !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
        }
        return size;
    }

    @Override
    public SwitchAuthStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited (the name), and tag 16 is field 2 as a
                // varint (the status).
                case 10:
                    this.name = input.readString();
                    break;
                case 16:
                    this.status = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped; a false result, as at an end-group tag, ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
