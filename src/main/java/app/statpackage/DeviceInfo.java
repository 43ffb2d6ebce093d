/*
 * OS version and model of the device, two string fields turned to and from protobuf wire bytes; an
 * empty or null string is left off the wire and reads back as the empty default that clear() sets.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Device of a report (protobuf-nano).
 */
public final class DeviceInfo extends MessageNano {
    public String osVersion;
    public String model;

    public DeviceInfo() {
        clear();
    }

    public DeviceInfo clear() {
        osVersion = "";
        model = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.osVersion != null && !this.osVersion.equals("")) {
            output.writeString(1, this.osVersion);
        }
        if (this.model != null && !this.model.equals("")) {
            output.writeString(2, this.model);
        }
        super.writeTo(output);
    }

    /**
     * Must skip the same fields writeTo skips, so the computed length matches what is written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.osVersion != null && !this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.osVersion);
        }
        if (this.model != null && !this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.model);
        }
        return size;
    }

    @Override
    public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and 18 is field 2, both wire type 2 (length-delimited); a field
            // repeated in the input overwrites the earlier value, and tag 0 ends the read.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.osVersion = input.readString();
                    break;
                case 18:
                    this.model = input.readString();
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
