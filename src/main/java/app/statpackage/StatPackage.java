/*
 * Common header of a report: seven nested messages (identity, device, app, network, location,
 * time, per-type sequence id) as fields 1 to 7 and six scalars as fields 8 to 13. writeTo emits a
 * nested message only when non-null, with writeMessage prefixing its length, and a scalar only
 * when not empty or false; computeSerializedSize follows the same rules. mergeFrom creates a
 * nested message the first time its tag appears and merges later occurrences into it.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Common package of every report (protobuf-nano): who, on what device and app, where and when.
 */
public final class StatPackage extends MessageNano {
    public IdentityPackage identityPackage;
    public DeviceInfo devicePackage;
    public AppInfo appPackage;
    public NetworkInfo networkPackage;
    public LocationInfo locationPackage;
    public TimeInfo timePackage;
    public AdditionalSeqIdPackage additionalSeqIdPackage;
    public String serviceName;
    public String subBiz;
    public boolean needEncrypt;
    public String h5ExtraAttr;
    public String globalAttr;
    public String styleType;

    public StatPackage() {
        clear();
    }

    /**
     * Nested messages are dropped to null rather than cleared, so after clear() none of them is
     * written; the instances held before are left as they were.
     */
    public StatPackage clear() {
        identityPackage = null;
        devicePackage = null;
        appPackage = null;
        networkPackage = null;
        locationPackage = null;
        timePackage = null;
        additionalSeqIdPackage = null;
        serviceName = "";
        subBiz = "";
        needEncrypt = false;
        h5ExtraAttr = "";
        globalAttr = "";
        styleType = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A non-null nested message is written even when all its own fields are defaults; it then
        // takes two bytes, the tag and a zero length.
        if (this.identityPackage != null) {
            output.writeMessage(1, this.identityPackage);
        }
        if (this.devicePackage != null) {
            output.writeMessage(2, this.devicePackage);
        }
        if (this.appPackage != null) {
            output.writeMessage(3, this.appPackage);
        }
        if (this.networkPackage != null) {
            output.writeMessage(4, this.networkPackage);
        }
        if (this.locationPackage != null) {
            output.writeMessage(5, this.locationPackage);
        }
        if (this.timePackage != null) {
            output.writeMessage(6, this.timePackage);
        }
        if (this.additionalSeqIdPackage != null) {
            output.writeMessage(7, this.additionalSeqIdPackage);
        }
        if (this.serviceName != null && !this.serviceName.equals("")) {
            output.writeString(8, this.serviceName);
        }
        if (this.subBiz != null && !this.subBiz.equals("")) {
            output.writeString(9, this.subBiz);
        }
        // false is the default and is skipped; true costs two bytes, the tag 80 and the value 1.
        if (this.needEncrypt) {
            output.writeBool(10, this.needEncrypt);
        }
        if (this.h5ExtraAttr != null && !this.h5ExtraAttr.equals("")) {
            output.writeString(11, this.h5ExtraAttr);
        }
        if (this.globalAttr != null && !this.globalAttr.equals("")) {
            output.writeString(12, this.globalAttr);
        }
        if (this.styleType != null && !this.styleType.equals("")) {
            output.writeString(13, this.styleType);
        }
        super.writeTo(output);
    }

    /**
     * Nested sizes come from computeMessageSize, which takes each nested message's own size and
     * adds its tag and length prefix; the checks mirror writeTo one for one.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.identityPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.identityPackage);
        }
        if (this.devicePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.devicePackage);
        }
        if (this.appPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.appPackage);
        }
        if (this.networkPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.networkPackage);
        }
        if (this.locationPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.locationPackage);
        }
        if (this.timePackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.timePackage);
        }
        if (this.additionalSeqIdPackage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.additionalSeqIdPackage);
        }
        if (this.serviceName != null && !this.serviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.serviceName);
        }
        if (this.subBiz != null && !this.subBiz.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.subBiz);
        }
        if (this.needEncrypt) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.needEncrypt);
        }
        if (this.h5ExtraAttr != null && !this.h5ExtraAttr.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.h5ExtraAttr);
        }
        if (this.globalAttr != null && !this.globalAttr.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.globalAttr);
        }
        if (this.styleType != null && !this.styleType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.styleType);
        }
        return size;
    }

    @Override
    public StatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Nested messages and strings use wire type 2, so fields 1 to 9 and 11 to 13 have tags
            // n*8+2 (identity 10, additional seq id 58, styleType 106); needEncrypt, field 10, is
            // a varint with tag 80.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A nested message repeated in the input is merged into the same instance, so
                    // later fields override earlier ones one by one instead of replacing the whole
                    // message; an instance set before mergeFrom is merged into as well.
                    if (this.identityPackage == null) {
                        this.identityPackage = new IdentityPackage();
                    }
                    input.readMessage(this.identityPackage);
                    break;
                case 18:
                    if (this.devicePackage == null) {
                        this.devicePackage = new DeviceInfo();
                    }
                    input.readMessage(this.devicePackage);
                    break;
                case 26:
                    if (this.appPackage == null) {
                        this.appPackage = new AppInfo();
                    }
                    input.readMessage(this.appPackage);
                    break;
                case 34:
                    if (this.networkPackage == null) {
                        this.networkPackage = new NetworkInfo();
                    }
                    input.readMessage(this.networkPackage);
                    break;
                case 42:
                    if (this.locationPackage == null) {
                        this.locationPackage = new LocationInfo();
                    }
                    input.readMessage(this.locationPackage);
                    break;
                case 50:
                    if (this.timePackage == null) {
                        this.timePackage = new TimeInfo();
                    }
                    input.readMessage(this.timePackage);
                    break;
                case 58:
                    if (this.additionalSeqIdPackage == null) {
                        this.additionalSeqIdPackage = new AdditionalSeqIdPackage();
                    }
                    input.readMessage(this.additionalSeqIdPackage);
                    break;
                // Scalar strings are replaced, not merged, when their tag repeats.
                case 66:
                    this.serviceName = input.readString();
                    break;
                case 74:
                    this.subBiz = input.readString();
                    break;
                case 80:
                    this.needEncrypt = input.readBool();
                    break;
                case 90:
                    this.h5ExtraAttr = input.readString();
                    break;
                case 98:
                    this.globalAttr = input.readString();
                    break;
                case 106:
                    this.styleType = input.readString();
                    break;
                // Unknown tags are skipped by their wire type; a false return, on an end-group
                // tag, ends the read with the fields read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
