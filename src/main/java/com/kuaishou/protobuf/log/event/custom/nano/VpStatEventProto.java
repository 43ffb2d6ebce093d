/*
 * Defines one protobuf-nano message with three optional string fields numbered 1 to 3. clear()
 * resets every field to the empty string and drops the cached size. writeTo and
 * computeSerializedSize apply the same null-or-empty test to each field, so the computed size
 * matches the bytes that are written. mergeFrom reads tags until the end of input and fills the
 * matching field; any other field is passed to WireFormatNano.
 */
package com.kuaishou.protobuf.log.event.custom.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Custom proto event of the camera kit (protobuf-nano), sent as a CustomProtoEvent payload.
 */
public final class VpStatEventProto {
    /**
     * Only a holder for the nested message class, so it cannot be instantiated.
     */
    private VpStatEventProto() {
    }

    public static final class VpStatEvent extends MessageNano {
        public String elementAction;
        public String sessionId;
        public String contentPackage;

        public VpStatEvent() {
            clear();
        }

        public VpStatEvent clear() {
            elementAction = "";
            sessionId = "";
            contentPackage = "";
            // -1 marks the size as not yet computed, so the next size query recomputes it instead
            // of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null and empty strings are both left off the wire, so a parser sees such a field as
            // absent and keeps the "" set by clear().
            if (this.elementAction != null && !this.elementAction.equals("")) {
                output.writeString(1, this.elementAction);
            }
            if (this.sessionId != null && !this.sessionId.equals("")) {
                output.writeString(2, this.sessionId);
            }
            if (this.contentPackage != null && !this.contentPackage.equals("")) {
                output.writeString(3, this.contentPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These checks must stay identical to writeTo's, or the size reported for this message
            // would differ from the bytes actually written.
            if (this.elementAction != null && !this.elementAction.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.elementAction);
            }
            if (this.sessionId != null && !this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sessionId);
            }
            if (this.contentPackage != null && !this.contentPackage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentPackage);
            }
            return size;
        }

        @Override
        public VpStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop in case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is (field 1 << 3) | wire type 2, which marks a length-delimited string.
                    // If the field appears twice in the input, the later value replaces the
                    // earlier one.
                    case 10:
                        this.elementAction = input.readString();
                        break;
                    // 18 is (2 << 3) | 2, the length-delimited tag of field 2.
                    case 18:
                        this.sessionId = input.readString();
                        break;
                    // 26 is (3 << 3) | 2, the length-delimited tag of field 3.
                    case 26:
                        this.contentPackage = input.readString();
                        break;
                    default:
                        // The unknown field is skipped. A false result, as for an end-group tag,
                        // stops parsing and keeps the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
