/*
 * App fields of a report: nine strings and int32s written in field-number order 1 to 9, each left
 * out when it equals the value clear() gives it. mergeFrom reads them back by tag and overwrites
 * only the fields present, without clearing first, so a field missing from the input keeps what it
 * held before.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * App of a report (protobuf-nano).
 */
public final class AppInfo extends MessageNano {
    public String versionName;
    public int versionCode;
    public String channel;
    public String language;
    public int platform;
    public int product;
    public String packageName;
    public int buildType;
    public String container;

    public AppInfo() {
        clear();
    }

    /**
     * Restores the defaults that writeTo skips, empty strings and zeros; cachedSize of -1 makes
     * the next size query recompute.
     */
    public AppInfo clear() {
        versionName = "";
        versionCode = 0;
        channel = "";
        language = "";
        platform = 0;
        product = 0;
        packageName = "";
        buildType = 0;
        container = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.versionName != null && !this.versionName.equals("")) {
            output.writeString(1, this.versionName);
        }
        // A versionCode of 0 is not written, so a reader cannot tell it from an absent field; a
        // negative int32 here is written as a ten-byte sign-extended varint.
        if (this.versionCode != 0) {
            output.writeInt32(2, this.versionCode);
        }
        if (this.channel != null && !this.channel.equals("")) {
            output.writeString(3, this.channel);
        }
        if (this.language != null && !this.language.equals("")) {
            output.writeString(4, this.language);
        }
        if (this.platform != 0) {
            output.writeInt32(5, this.platform);
        }
        if (this.product != 0) {
            output.writeInt32(6, this.product);
        }
        if (this.packageName != null && !this.packageName.equals("")) {
            output.writeString(7, this.packageName);
        }
        if (this.buildType != 0) {
            output.writeInt32(8, this.buildType);
        }
        if (this.container != null && !this.container.equals("")) {
            output.writeString(9, this.container);
        }
        super.writeTo(output);
    }

    /**
     * The conditions mirror writeTo one for one; changing one without the other makes the computed
     * size disagree with the bytes actually written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.versionName != null && !this.versionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.versionName);
        }
        if (this.versionCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.versionCode);
        }
        if (this.channel != null && !this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.channel);
        }
        if (this.language != null && !this.language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.language);
        }
        if (this.platform != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.platform);
        }
        if (this.product != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.product);
        }
        if (this.packageName != null && !this.packageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.packageName);
        }
        if (this.buildType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.buildType);
        }
        if (this.container != null && !this.container.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.container);
        }
        return size;
    }

    @Override
    public AppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times eight plus wire type: strings use type 2 (versionName
            // 1*8+2=10, container 9*8+2=74) and ints use type 0 (versionCode 2*8=16, buildType
            // 8*8=64).
            switch (tag) {
                // Tag 0 means the input is used up.
                case 0:
                    return this;
                case 10:
                    this.versionName = input.readString();
                    break;
                case 16:
                    this.versionCode = input.readInt32();
                    break;
                case 26:
                    this.channel = input.readString();
                    break;
                case 34:
                    this.language = input.readString();
                    break;
                case 40:
                    this.platform = input.readInt32();
                    break;
                case 48:
                    this.product = input.readInt32();
                    break;
                case 58:
                    this.packageName = input.readString();
                    break;
                case 64:
                    this.buildType = input.readInt32();
                    break;
                case 74:
                    this.container = input.readString();
                    break;
                // Tags not listed here are skipped by their wire type rather than failing the
                // read; parseUnknownField returns false on an end-group tag, which stops the read
                // and keeps what was read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
