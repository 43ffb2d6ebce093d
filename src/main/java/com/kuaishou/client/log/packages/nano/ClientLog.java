/*
 * Defines protobuf-nano messages for client log records. ReportEvent holds a timestamp, an
 * increment id, three strings and three optional nested packages. BatchReportEvent repeats
 * ReportEvent under field 1, and RawReportEvent decodes only field 1 of the same bytes. Each
 * message uses the same cycle: clear() sets defaults and marks the size unknown,
 * computeSerializedSize() counts exactly the fields writeTo() emits, and mergeFrom() reads tags
 * until input ends or parseUnknownField refuses a tag.
 */
package com.kuaishou.client.log.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import app.statpackage.StatPackage;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

/**
 * Log records (protobuf-nano): one ReportEvent per logged event, with its common package, and the
 * BatchReportEvent that uploads carry.
 */
public final class ClientLog {
    /**
     * The private constructor blocks instantiation, so the outer class only groups the nested
     * message types.
     */
    private ClientLog() {
    }

    /**
     * Uses field numbers 1 to 8. The numbers and wire types in writeTo, computeSerializedSize and
     * mergeFrom must agree, or encoded records stop round-tripping.
     */
    public static final class ReportEvent extends MessageNano {
        public long clientTimestamp;
        public long clientIncrementId;
        public String sessionId;
        public String eventId;
        public String processName;
        public StatPackage commonPackage;
        public ClientEvent.EventPackage eventPackage;
        public ClientStat.StatPackage statPackage;

        public ReportEvent() {
            clear();
        }

        /**
         * Sets proto3-style defaults: 0, empty strings and null messages. Setting cachedSize to -1
         * makes getSerializedSize recompute instead of returning a stale length.
         */
        public ReportEvent clear() {
            clientTimestamp = 0L;
            clientIncrementId = 0L;
            sessionId = "";
            eventId = "";
            processName = "";
            commonPackage = null;
            eventPackage = null;
            statPackage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are skipped, so a field holding its default reads back the same as an
            // unset one. For example, a timestamp of 0 writes nothing and decodes as 0.
            if (this.clientTimestamp != 0) {
                output.writeInt64(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0) {
                output.writeInt64(2, this.clientIncrementId);
            }
            // The null check runs before equals, so a null string is omitted the same way as an
            // empty one.
            if (this.sessionId != null && !this.sessionId.equals("")) {
                output.writeString(3, this.sessionId);
            }
            if (this.eventId != null && !this.eventId.equals("")) {
                output.writeString(4, this.eventId);
            }
            if (this.processName != null && !this.processName.equals("")) {
                output.writeString(5, this.processName);
            }
            // A null nested package is omitted. After decoding, a null field means no occurrence
            // of that field was present in the input.
            if (this.commonPackage != null) {
                output.writeMessage(6, this.commonPackage);
            }
            if (this.eventPackage != null) {
                output.writeMessage(7, this.eventPackage);
            }
            if (this.statPackage != null) {
                output.writeMessage(8, this.statPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition must match its counterpart in writeTo. An enclosing message uses this
            // size as a length prefix, and a mismatch corrupts everything after it.
            int size = super.computeSerializedSize();
            if (this.clientTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.clientTimestamp);
            }
            if (this.clientIncrementId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.clientIncrementId);
            }
            if (this.sessionId != null && !this.sessionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.sessionId);
            }
            if (this.eventId != null && !this.eventId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.eventId);
            }
            if (this.processName != null && !this.processName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.processName);
            }
            if (this.commonPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.commonPackage);
            }
            if (this.eventPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.eventPackage);
            }
            if (this.statPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.statPackage);
            }
            return size;
        }

        @Override
        public ReportEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3 plus the wire type. For example, 26
                // is field 3 with wire type 2 (length-delimited), and 8 is field 1 as a varint. A
                // tag of 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.clientTimestamp = input.readInt64();
                        break;
                    case 16:
                        this.clientIncrementId = input.readInt64();
                        break;
                    case 26:
                        this.sessionId = input.readString();
                        break;
                    case 34:
                        this.eventId = input.readString();
                        break;
                    case 42:
                        this.processName = input.readString();
                        break;
                    case 50:
                        // An existing nested object is reused, so a repeated occurrence of field 6
                        // merges into it instead of replacing it. This follows protobuf merge
                        // rules.
                        if (this.commonPackage == null) {
                            this.commonPackage = new StatPackage();
                        }
                        input.readMessage(this.commonPackage);
                        break;
                    case 58:
                        if (this.eventPackage == null) {
                            this.eventPackage = new ClientEvent.EventPackage();
                        }
                        input.readMessage(this.eventPackage);
                        break;
                    case 66:
                        if (this.statPackage == null) {
                            this.statPackage = new ClientStat.StatPackage();
                        }
                        input.readMessage(this.statPackage);
                        break;
                    default:
                        // Unknown fields are skipped and not kept. A false return, as for an
                        // end-group tag, stops parsing and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class BatchReportEvent extends MessageNano {
        /**
         * After clear() this is an empty array. writeTo and computeSerializedSize also accept a
         * null array and skip null elements.
         */
        public ReportEvent[] event;

        public BatchReportEvent() {
            clear();
        }

        public BatchReportEvent clear() {
            event = new ReportEvent[0];
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.event != null) {
                for (ReportEvent element : this.event) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.event != null) {
                for (ReportEvent element : this.event) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BatchReportEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // The helper counts how many tag-10 entries follow back to back, including
                        // the one just read, and then restores the read position.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after any existing ones. For example, 2
                        // existing events plus 3 consecutive tag-10 entries gives an array of 5,
                        // and indexes 2 to 4 are filled.
                        int i = this.event == null ? 0 : this.event.length;
                        ReportEvent[] newArray = new ReportEvent[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.event, 0, newArray, 0, i);
                        }
                        // Every element except the last consumes the next tag 10 after its
                        // message, because the count guarantees that tag comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ReportEvent();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, so the outer loop
                        // reads whatever tag follows the run.
                        newArray[i] = new ReportEvent();
                        input.readMessage(newArray[i]);
                        this.event = newArray;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reads only the timestamp of a stored ReportEvent; the field number is the same.
     */
    public static final class RawReportEvent extends MessageNano {
        /**
         * This is field 1 as an int64, the same encoding ReportEvent uses, so a stored ReportEvent
         * can be parsed by this class.
         */
        public long clientTimestamp;

        public RawReportEvent() {
            clear();
        }

        /**
         * Clearing the size cache here too keeps getSerializedSize correct after a reset.
         */
        public RawReportEvent clear() {
            clientTimestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The output is a valid ReportEvent with only the timestamp set.
            if (this.clientTimestamp != 0) {
                output.writeInt64(1, this.clientTimestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clientTimestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.clientTimestamp);
            }
            return size;
        }

        /**
         * Fields 2 to 8 of a full ReportEvent go through parseUnknownField and are skipped, so no
         * strings or nested packages are built.
         */
        @Override
        public RawReportEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // If the timestamp appears more than once, the last value read wins, as in
                        // ReportEvent.
                        this.clientTimestamp = input.readInt64();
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
}
