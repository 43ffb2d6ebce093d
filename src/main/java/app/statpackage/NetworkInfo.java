/*
 * Network type as an int32 and carrier name as a string, encoded as protobuf fields 1 and 2;
 * either is left out when it equals its clear() default of 0 or empty, and mergeFrom overwrites
 * only what it reads.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Network of a report (protobuf-nano).
 */
public final class NetworkInfo extends MessageNano {
    public int type;
    public String isp;

    public NetworkInfo() {
        clear();
    }

    public NetworkInfo clear() {
        type = 0;
        isp = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A type of 0 is not written and reads back as 0; a negative type costs ten bytes as a
        // sign-extended varint.
        if (this.type != 0) {
            output.writeInt32(1, this.type);
        }
        if (this.isp != null && !this.isp.equals("")) {
            output.writeString(2, this.isp);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
        }
        if (this.isp != null && !this.isp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.isp);
        }
        return size;
    }

    @Override
    public NetworkInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint and 18 is field 2 as length-delimited; 0 means the
            // input has ended.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.type = input.readInt32();
                    break;
                case 18:
                    this.isp = input.readString();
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
