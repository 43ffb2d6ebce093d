/*
 * Holds the protobuf-nano message classes for client stat reports. StatPackage is the container:
 * it holds up to eleven of the other messages by reference, under field numbers 1 to 11, and
 * several of them may be set at once. Every class follows the same cycle. The constructor calls
 * clear() to set defaults and reset the cached size. computeSerializedSize and writeTo walk the
 * fields in field-number order and skip any field still at its default. mergeFrom reads tags until
 * the input ends, fills or merges fields, and skips tags it does not handle. Nested UrlPackage,
 * MusicDetailPackage, NotificationSetting and SwitchAuthStatus messages are sized, written and
 * read through their own MessageNano methods.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import devicestat.NotificationSetting;
import devicestat.SwitchAuthStatus;

/**
 * Stat messages (protobuf-nano): the StatPackage a report carries, with its heartbeat, custom, video,
 * device and network stats.
 */
public final class ClientStat {
    /**
     * The private constructor means the outer class cannot be instantiated; it only groups the
     * nested message types.
     */
    private ClientStat() {
    }

    /**
     * Heartbeat message with four scalar fields numbered 1 to 4. A zero int, false, or a null or
     * empty string counts as unset and produces no bytes on the wire. Parsing such a field back
     * gives the clear() default, so null strings come back as "".
     */
    public static final class HeartBeatEvent extends MessageNano {
        /**
         * Field 1, a varint int32. A negative value is sign-extended to ten varint bytes on the
         * wire.
         */
        public int type;
        public String typeSource;
        public boolean isSwitchBackground;
        /**
         * Field 4, length-delimited UTF-8; written only when non-null and non-empty.
         */
        public String pageName;

        /**
         * The constructor runs clear(), so a new instance is at its defaults and ready to be
         * filled or passed to mergeFrom.
         */
        public HeartBeatEvent() {
            clear();
        }

        /**
         * Restores the exact defaults that writeTo and computeSerializedSize treat as unset, so a
         * cleared instance serializes to zero bytes. Returns this, so one instance can be reset
         * and reused, for example message.clear().mergeFrom(input).
         */
        public HeartBeatEvent clear() {
            type = 0;
            typeSource = "";
            isSwitchBackground = false;
            pageName = "";
            // cachedSize is the MessageNano slot that getSerializedSize fills. Setting it to -1
            // marks it as stale, so the next size query recomputes instead of reusing a size from
            // before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-default field as tag plus value, in ascending field order. The skip
         * conditions here must match computeSerializedSize exactly. A parent writes this message's
         * length prefix from that computed size before calling this method, so any mismatch
         * corrupts the parent's framing.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // For example, type 5 is written as tag byte 8 (1 << 3, wire type 0) plus one varint
            // byte, 2 bytes in all. type -1 takes 1 tag byte plus 10 value bytes, 11 in all.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // A null string and "" are treated alike, so leaving the field null does not throw
            // here and the field is omitted.
            if (this.typeSource != null && !this.typeSource.equals("")) {
                output.writeString(2, this.typeSource);
            }
            // Only true is written, as tag 24 plus one byte. false is the default, and a reader
            // gets it back from clear().
            if (this.isSwitchBackground) {
                output.writeBool(3, this.isSwitchBackground);
            }
            if (this.pageName != null && !this.pageName.equals("")) {
                output.writeString(4, this.pageName);
            }
            // The base implementation runs after the known fields; computeSerializedSize likewise
            // starts from the base size, which keeps the two in step.
            super.writeTo(output);
        }

        /**
         * Adds the tag and payload size of exactly the fields writeTo emits. Example: type 5 and
         * pageName "main" give 2 + (1 tag + 1 length + 4 bytes) = 8 bytes. getSerializedSize calls
         * this and stores the result in cachedSize.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.typeSource != null && !this.typeSource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.typeSource);
            }
            if (this.isSwitchBackground) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isSwitchBackground);
            }
            if (this.pageName != null && !this.pageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pageName);
            }
            return size;
        }

        /**
         * Reads tags in a loop and assigns matching fields, so calling it on a filled instance
         * replaces only the fields that appear in the input. A field that appears twice keeps its
         * last value. Each tag is the field number shifted left three bits, plus the wire type: 8
         * is field 1 varint, 18 is field 2 length-delimited, 24 is field 3 varint and 34 is field
         * 4 length-delimited.
         */
        @Override
        public HeartBeatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or at the current length limit
                    // set by an enclosing readMessage, so this ends the message.
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 18:
                        this.typeSource = input.readString();
                        break;
                    case 24:
                        this.isSwitchBackground = input.readBool();
                        break;
                    case 34:
                        this.pageName = input.readString();
                        break;
                    // Any other tag goes to parseUnknownField, which skips that field's bytes and
                    // keeps the loop going. This includes a known field number sent with a
                    // different wire type. parseUnknownField returns false on an end-group tag,
                    // and that also ends this message.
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
     * Key/value pair of two strings, fields 1 and 2. An empty or null key or value is left off the
     * wire and reads back as "".
     */
    public static final class CustomStatEvent extends MessageNano {
        public String key;
        public String value;

        public CustomStatEvent() {
            clear();
        }

        /**
         * Resets both strings to "" and invalidates the cached size, so a reused instance
         * serializes to zero bytes until it is filled again.
         */
        public CustomStatEvent clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: key "k" with value "v" costs 3 bytes per field (tag 10 or 18, length 1, one
            // UTF-8 byte), 6 in total.
            if (this.key != null && !this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Same null-or-empty test as writeTo, so the size matches the written bytes.
            if (this.key != null && !this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (this.value != null && !this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and tag 18 is field 2 with the same
         * type. Both strings are read as length-prefixed UTF-8.
         */
        @Override
        public CustomStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.key = input.readString();
                        break;
                    case 18:
                        this.value = input.readString();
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

    /**
     * A type string plus an opaque byte payload, fields 1 and 2. The payload's bytes are copied to
     * and from the wire unchanged; nothing here interprets them.
     */
    public static final class CustomProtoEvent extends MessageNano {
        public String type;
        public byte[] payload;

        public CustomProtoEvent() {
            clear();
        }

        public CustomProtoEvent clear() {
            type = "";
            // The default is the library's shared zero-length array, so clear() allocates nothing
            // for the payload.
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != null && !this.type.equals("")) {
                output.writeString(1, this.type);
            }
            // Arrays.equals compares contents, so any zero-length payload counts as unset, not
            // only the shared instance. A 3-byte payload costs 1 tag + 1 length + 3 = 5 bytes.
            if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != null && !this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }
            // Mirrors the content comparison in writeTo, so an empty payload adds nothing to the
            // size.
            if (!java.util.Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
            }
            return size;
        }

        /**
         * Tag 10 reads the type string and tag 18 reads the payload; a repeated field 2 replaces
         * the earlier payload.
         */
        @Override
        public CustomProtoEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.type = input.readString();
                        break;
                    case 18:
                        this.payload = input.readBytes();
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

    /**
     * One network request record: url, host, HTTP code, error text and total cost, as fields 1 to
     * 5. Fields 1, 2 and 4 are strings, field 3 is int32 and field 5 is int64.
     */
    public static final class NetworkStatEvent extends MessageNano {
        public String url;
        public String host;
        /**
         * Zero is the default and is not written, so a parsed 0 cannot be told apart from an
         * absent code.
         */
        public int httpCode;
        public String errorMessage;
        public long totalCost;

        public NetworkStatEvent() {
            clear();
        }

        public NetworkStatEvent clear() {
            url = "";
            host = "";
            httpCode = 0;
            errorMessage = "";
            totalCost = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.url != null && !this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.host != null && !this.host.equals("")) {
                output.writeString(2, this.host);
            }
            // Example: httpCode 200 is written as tag 24 plus a two-byte varint (200 > 127), 3
            // bytes in all.
            if (this.httpCode != 0) {
                output.writeInt32(3, this.httpCode);
            }
            if (this.errorMessage != null && !this.errorMessage.equals("")) {
                output.writeString(4, this.errorMessage);
            }
            // totalCost is a long written as a varint: 300 takes tag 40 (5 << 3) plus two value
            // bytes, 3 bytes in all.
            if (this.totalCost != 0) {
                output.writeInt64(5, this.totalCost);
            }
            super.writeTo(output);
        }

        /**
         * Each branch mirrors one branch of writeTo, with the same test, field number and
         * encoding.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.url != null && !this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.host != null && !this.host.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.host);
            }
            if (this.httpCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.httpCode);
            }
            if (this.errorMessage != null && !this.errorMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMessage);
            }
            if (this.totalCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.totalCost);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 34 are the length-delimited string fields 1, 2 and 4. Tags 24 and 40 are
         * the varint fields 3 and 5.
         */
        @Override
        public NetworkStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.url = input.readString();
                        break;
                    case 18:
                        this.host = input.readString();
                        break;
                    case 24:
                        this.httpCode = input.readInt32();
                        break;
                    case 34:
                        this.errorMessage = input.readString();
                        break;
                    case 40:
                        this.totalCost = input.readInt64();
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

    /**
     * Video viewing record with 25 fields. Fields 1 to 20 are varint ids, types, durations,
     * timestamps and counters. Fields 21 to 23 are strings, and fields 24 and 25 are nested
     * UrlPackage messages. The longs use int64 and the ints use int32, so the same value can cost
     * a different number of bytes depending on which field holds it.
     */
    public static final class VideoStatEvent extends MessageNano {
        /**
         * Field 1, an int64. CdnResourceLoadStatEvent carries a photoId of its own as a string, so
         * the two are not wire-compatible.
         */
        public long photoId;
        public int mediaType;
        public int videoType;
        public int playVideoType;
        public long duration;
        public long playedDuration;
        public long prepareDuration;
        public long bufferDuration;
        public long otherPauseDuration;
        public long commentStayDuration;
        public long clickToFirstFrameDuration;
        public long enterTime;
        public long leaveTime;
        public long beginPlayTime;
        public int leaveAction;
        public int enterPlayerAction;
        public int stalledCount;
        public int clickPauseCnt;
        public int collectBeforeStatus;
        public int collectAfterStatus;
        /**
         * Field 21, written as-is when non-empty; nothing here checks the text as JSON.
         */
        public String videoQosJson;
        public String summary;
        public String expParams;
        /**
         * Field 24. It stays null until a caller sets it or mergeFrom sees tag 194. Null omits the
         * field. A non-null UrlPackage with nothing set is still written, as a tag and a zero
         * length.
         */
        public ClientEvent.UrlPackage urlPackage;
        public ClientEvent.UrlPackage referUrlPackage;

        public VideoStatEvent() {
            clear();
        }

        /**
         * Resets all 25 fields. The two UrlPackage references are dropped rather than cleared, so
         * any other holder of the old objects keeps their data.
         */
        public VideoStatEvent clear() {
            photoId = 0L;
            mediaType = 0;
            videoType = 0;
            playVideoType = 0;
            duration = 0L;
            playedDuration = 0L;
            prepareDuration = 0L;
            bufferDuration = 0L;
            otherPauseDuration = 0L;
            commentStayDuration = 0L;
            clickToFirstFrameDuration = 0L;
            enterTime = 0L;
            leaveTime = 0L;
            beginPlayTime = 0L;
            leaveAction = 0;
            enterPlayerAction = 0;
            stalledCount = 0;
            clickPauseCnt = 0;
            collectBeforeStatus = 0;
            collectAfterStatus = 0;
            videoQosJson = "";
            summary = "";
            expParams = "";
            urlPackage = null;
            referUrlPackage = null;
            // Invalidated last, after the fields it depends on have changed.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order, 1 to 25. Varint and string fields are skipped at their
         * default; the nested messages are skipped only when null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.photoId != 0) {
                output.writeInt64(1, this.photoId);
            }
            if (this.mediaType != 0) {
                output.writeInt32(2, this.mediaType);
            }
            if (this.videoType != 0) {
                output.writeInt32(3, this.videoType);
            }
            if (this.playVideoType != 0) {
                output.writeInt32(4, this.playVideoType);
            }
            // Example: duration 1000 as int64 is tag 40 plus two varint bytes, 3 bytes in all.
            if (this.duration != 0) {
                output.writeInt64(5, this.duration);
            }
            if (this.playedDuration != 0) {
                output.writeInt64(6, this.playedDuration);
            }
            if (this.prepareDuration != 0) {
                output.writeInt64(7, this.prepareDuration);
            }
            if (this.bufferDuration != 0) {
                output.writeInt64(8, this.bufferDuration);
            }
            if (this.otherPauseDuration != 0) {
                output.writeInt64(9, this.otherPauseDuration);
            }
            if (this.commentStayDuration != 0) {
                output.writeInt64(10, this.commentStayDuration);
            }
            if (this.clickToFirstFrameDuration != 0) {
                output.writeInt64(11, this.clickToFirstFrameDuration);
            }
            if (this.enterTime != 0) {
                output.writeInt64(12, this.enterTime);
            }
            if (this.leaveTime != 0) {
                output.writeInt64(13, this.leaveTime);
            }
            if (this.beginPlayTime != 0) {
                output.writeInt64(14, this.beginPlayTime);
            }
            // Field 15 is the last one with a one-byte tag (15 << 3 = 120). From field 16 on, tags
            // exceed 127 and take two bytes.
            if (this.leaveAction != 0) {
                output.writeInt32(15, this.leaveAction);
            }
            // Tag 128 (16 << 3) needs two varint bytes, so enterPlayerAction 1 costs 3 bytes: 2
            // for the tag and 1 for the value.
            if (this.enterPlayerAction != 0) {
                output.writeInt32(16, this.enterPlayerAction);
            }
            if (this.stalledCount != 0) {
                output.writeInt32(17, this.stalledCount);
            }
            if (this.clickPauseCnt != 0) {
                output.writeInt32(18, this.clickPauseCnt);
            }
            if (this.collectBeforeStatus != 0) {
                output.writeInt32(19, this.collectBeforeStatus);
            }
            if (this.collectAfterStatus != 0) {
                output.writeInt32(20, this.collectAfterStatus);
            }
            if (this.videoQosJson != null && !this.videoQosJson.equals("")) {
                output.writeString(21, this.videoQosJson);
            }
            if (this.summary != null && !this.summary.equals("")) {
                output.writeString(22, this.summary);
            }
            if (this.expParams != null && !this.expParams.equals("")) {
                output.writeString(23, this.expParams);
            }
            // writeMessage writes tag 194 (24 << 3 | 2), then the nested message's cached size as
            // a length, then its fields. computeMessageSize in computeSerializedSize refreshes
            // that cached size before any full serialization.
            if (this.urlPackage != null) {
                output.writeMessage(24, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(25, this.referUrlPackage);
            }
            super.writeTo(output);
        }

        /**
         * The sum for the nested fields includes each UrlPackage's tag, its length varint and its
         * own serialized size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.photoId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.photoId);
            }
            if (this.mediaType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.mediaType);
            }
            if (this.videoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.videoType);
            }
            if (this.playVideoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.playVideoType);
            }
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.duration);
            }
            if (this.playedDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.playedDuration);
            }
            if (this.prepareDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.prepareDuration);
            }
            if (this.bufferDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.bufferDuration);
            }
            if (this.otherPauseDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.otherPauseDuration);
            }
            if (this.commentStayDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.commentStayDuration);
            }
            if (this.clickToFirstFrameDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.clickToFirstFrameDuration);
            }
            if (this.enterTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.enterTime);
            }
            if (this.leaveTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.leaveTime);
            }
            if (this.beginPlayTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, this.beginPlayTime);
            }
            if (this.leaveAction != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.leaveAction);
            }
            if (this.enterPlayerAction != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.enterPlayerAction);
            }
            if (this.stalledCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.stalledCount);
            }
            if (this.clickPauseCnt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.clickPauseCnt);
            }
            if (this.collectBeforeStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.collectBeforeStatus);
            }
            if (this.collectAfterStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, this.collectAfterStatus);
            }
            if (this.videoQosJson != null && !this.videoQosJson.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.videoQosJson);
            }
            if (this.summary != null && !this.summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.summary);
            }
            if (this.expParams != null && !this.expParams.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.expParams);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, this.referUrlPackage);
            }
            return size;
        }

        /**
         * Each varint field n has tag n × 8: 8 for photoId up to 160 for collectAfterStatus. Each
         * length-delimited field has tag n × 8 + 2, giving 170, 178 and 186 for the strings and
         * 194 and 202 for the messages.
         */
        @Override
        public VideoStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.photoId = input.readInt64();
                        break;
                    case 16:
                        this.mediaType = input.readInt32();
                        break;
                    case 24:
                        this.videoType = input.readInt32();
                        break;
                    case 32:
                        this.playVideoType = input.readInt32();
                        break;
                    case 40:
                        this.duration = input.readInt64();
                        break;
                    case 48:
                        this.playedDuration = input.readInt64();
                        break;
                    case 56:
                        this.prepareDuration = input.readInt64();
                        break;
                    case 64:
                        this.bufferDuration = input.readInt64();
                        break;
                    case 72:
                        this.otherPauseDuration = input.readInt64();
                        break;
                    case 80:
                        this.commentStayDuration = input.readInt64();
                        break;
                    case 88:
                        this.clickToFirstFrameDuration = input.readInt64();
                        break;
                    case 96:
                        this.enterTime = input.readInt64();
                        break;
                    case 104:
                        this.leaveTime = input.readInt64();
                        break;
                    case 112:
                        this.beginPlayTime = input.readInt64();
                        break;
                    case 120:
                        this.leaveAction = input.readInt32();
                        break;
                    // Tags 128 and above are two-byte varints on the wire, but readTag returns the
                    // decoded value, so the cases still match plain numbers.
                    case 128:
                        this.enterPlayerAction = input.readInt32();
                        break;
                    case 136:
                        this.stalledCount = input.readInt32();
                        break;
                    case 144:
                        this.clickPauseCnt = input.readInt32();
                        break;
                    case 152:
                        this.collectBeforeStatus = input.readInt32();
                        break;
                    case 160:
                        this.collectAfterStatus = input.readInt32();
                        break;
                    case 170:
                        this.videoQosJson = input.readString();
                        break;
                    case 178:
                        this.summary = input.readString();
                        break;
                    case 186:
                        this.expParams = input.readString();
                        break;
                    case 194:
                        // An existing UrlPackage is reused and readMessage merges into it. Two
                        // occurrences of field 24 therefore combine field by field rather than the
                        // second replacing the first.
                        if (this.urlPackage == null) {
                            this.urlPackage = new ClientEvent.UrlPackage();
                        }
                        // readMessage reads the length, limits the input to that many bytes, and
                        // parses the nested message inside the limit. The nested readTag then
                        // returns 0 at the limit rather than at the end of the whole buffer.
                        input.readMessage(this.urlPackage);
                        break;
                    case 202:
                        // Same lazy creation and merge as urlPackage, for field 25.
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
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

    /**
     * A duration plus the current and referring UrlPackage, as fields 1 to 3. Unset nested
     * packages stay null and are omitted.
     */
    public static final class AudienceStatEvent extends MessageNano {
        public long duration;
        public ClientEvent.UrlPackage urlPackage;
        public ClientEvent.UrlPackage referUrlPackage;

        public AudienceStatEvent() {
            clear();
        }

        /**
         * Drops both nested references and zeroes the duration, so a cleared instance writes
         * nothing.
         */
        public AudienceStatEvent clear() {
            duration = 0L;
            urlPackage = null;
            referUrlPackage = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: duration 5 with both packages null writes 2 bytes, tag 8 and value 5.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.duration != 0) {
                output.writeInt64(1, this.duration);
            }
            if (this.urlPackage != null) {
                output.writeMessage(2, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(3, this.referUrlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.referUrlPackage);
            }
            return size;
        }

        /**
         * Tag 8 is the varint duration. Tags 18 and 26 are nested messages, each created on first
         * sight and merged into on later occurrences.
         */
        @Override
        public AudienceStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.duration = input.readInt64();
                        break;
                    case 18:
                        if (this.urlPackage == null) {
                            this.urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 26:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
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

    /**
     * Same field numbers, types and wire layout as AudienceStatEvent, so bytes of one parse as the
     * other. StatPackage holds the two under separate field numbers, 2 and 3.
     */
    public static final class LivePlayBizStatEvent extends MessageNano {
        public long duration;
        public ClientEvent.UrlPackage urlPackage;
        public ClientEvent.UrlPackage referUrlPackage;

        public LivePlayBizStatEvent() {
            clear();
        }

        /**
         * Resets to the same defaults as AudienceStatEvent.clear().
         */
        public LivePlayBizStatEvent clear() {
            duration = 0L;
            urlPackage = null;
            referUrlPackage = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 with the same skip rules as AudienceStatEvent.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.duration != 0) {
                output.writeInt64(1, this.duration);
            }
            if (this.urlPackage != null) {
                output.writeMessage(2, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                output.writeMessage(3, this.referUrlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.urlPackage);
            }
            if (this.referUrlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.referUrlPackage);
            }
            return size;
        }

        /**
         * Tags 8, 18 and 26 match AudienceStatEvent; unknown tags are skipped the same way.
         */
        @Override
        public LivePlayBizStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.duration = input.readInt64();
                        break;
                    case 18:
                        if (this.urlPackage == null) {
                            this.urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 26:
                        if (this.referUrlPackage == null) {
                            this.referUrlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.referUrlPackage);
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

    /**
     * A duration and one UrlPackage, as fields 1 and 2; there is no referring package.
     */
    public static final class StoryStatEvent extends MessageNano {
        public long duration;
        public ClientEvent.UrlPackage urlPackage;

        public StoryStatEvent() {
            clear();
        }

        /**
         * Resets the duration to 0 and drops the package reference.
         */
        public StoryStatEvent clear() {
            duration = 0L;
            urlPackage = null;
            cachedSize = -1;
            return this;
        }

        /**
         * An instance with duration 0 and a null package writes nothing, so a parent holding it
         * emits only its own tag and a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.duration != 0) {
                output.writeInt64(1, this.duration);
            }
            if (this.urlPackage != null) {
                output.writeMessage(2, this.urlPackage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.urlPackage);
            }
            return size;
        }

        /**
         * Tag 8 reads the int64 duration. Tag 18 creates the UrlPackage if needed and merges the
         * nested bytes into it.
         */
        @Override
        public StoryStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.duration = input.readInt64();
                        break;
                    case 18:
                        if (this.urlPackage == null) {
                            this.urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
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

    /**
     * App usage totals: an int64 duration (field 1) and an int32 launch count (field 2).
     */
    public static final class AppUsageStatEvent extends MessageNano {
        public long duration;
        public int launchCount;

        public AppUsageStatEvent() {
            clear();
        }

        /**
         * Both counters return to 0, which writeTo treats as unset.
         */
        public AppUsageStatEvent clear() {
            duration = 0L;
            launchCount = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Example: duration 60000 and launchCount 3 cost 1 + 3 and 1 + 1 bytes, 6 in all, because
         * 60000 needs three varint bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.duration != 0) {
                output.writeInt64(1, this.duration);
            }
            if (this.launchCount != 0) {
                output.writeInt32(2, this.launchCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.duration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
            }
            if (this.launchCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.launchCount);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 and tag 16 is field 2, both varints; a repeated tag overwrites the
         * earlier value.
         */
        @Override
        public AppUsageStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.duration = input.readInt64();
                        break;
                    case 16:
                        this.launchCount = input.readInt32();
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

    /**
     * Device snapshot with 29 fields. Most are int32 varints and strings. cpuUsage and memoryUsage
     * are 8-byte doubles, and volume and brightness are 4-byte floats. Two fields are repeated:
     * field 22 holds strings and field 28 holds SwitchAuthStatus messages. Field 26 is a single
     * nested NotificationSetting.
     */
    public static final class DeviceStatEvent extends MessageNano {
        public String osVersion;
        public String model;
        public int cpuCores;
        public int memory;
        public int densityDpi;
        public int screenWidth;
        public int screenHeight;
        public int batteryTemperature;
        /**
         * Doubles use wire type 1 (fixed 64-bit), not varints, so a non-zero cpuUsage always costs
         * 9 bytes: tag 73 plus 8 value bytes.
         */
        public double cpuUsage;
        public double memoryUsage;
        public int battery;
        public boolean charging;
        /**
         * Floats use wire type 5 (fixed 32-bit): a non-zero volume costs 5 bytes, tag 109 plus 4.
         */
        public float volume;
        public float brightness;
        public boolean usingEarphone;
        public int diskAll;
        public int diskFree;
        public String appDiskUsed;
        public String imei;
        public String imsi;
        public String installerPackageName;
        /**
         * Repeated field 22. Each non-null element is written as its own tag and value, and
         * mergeFrom appends to this array rather than replacing it.
         */
        public String[] imeis;
        public String idfa;
        public String androidId;
        public String romVersion;
        /**
         * Field 26, null until set or parsed; mergeFrom reuses an existing instance and merges
         * into it.
         */
        public NotificationSetting notificationSetting;
        public String socName;
        /**
         * Repeated field 28 of nested messages. As with imeis, parsing appends new elements after
         * any already present.
         */
        public SwitchAuthStatus[] permissionAuthorizationStatus;
        public String umengId;

        public DeviceStatEvent() {
            clear();
        }

        /**
         * Resets all 29 fields. After it runs, writeTo emits nothing until some field is set to a
         * non-default value.
         */
        public DeviceStatEvent clear() {
            osVersion = "";
            model = "";
            cpuCores = 0;
            memory = 0;
            densityDpi = 0;
            screenWidth = 0;
            screenHeight = 0;
            batteryTemperature = 0;
            cpuUsage = 0.0D;
            memoryUsage = 0.0D;
            battery = 0;
            charging = false;
            volume = 0.0F;
            brightness = 0.0F;
            usingEarphone = false;
            diskAll = 0;
            diskFree = 0;
            appDiskUsed = "";
            imei = "";
            imsi = "";
            installerPackageName = "";
            // The shared empty string array is the default. mergeFrom only ever assigns a freshly
            // built array to this field, so parsing leaves the shared array unchanged.
            imeis = WireFormatNano.EMPTY_STRING_ARRAY;
            idfa = "";
            androidId = "";
            romVersion = "";
            notificationSetting = null;
            socName = "";
            // A zero-length array, which writes nothing, like the empty imeis default.
            permissionAuthorizationStatus = new SwitchAuthStatus[0];
            umengId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 29 in order. Scalars are skipped at their default, floating-point
         * fields by comparing bit patterns, and the repeated fields element by element.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.osVersion != null && !this.osVersion.equals("")) {
                output.writeString(1, this.osVersion);
            }
            if (this.model != null && !this.model.equals("")) {
                output.writeString(2, this.model);
            }
            if (this.cpuCores != 0) {
                output.writeInt32(3, this.cpuCores);
            }
            if (this.memory != 0) {
                output.writeInt32(4, this.memory);
            }
            if (this.densityDpi != 0) {
                output.writeInt32(5, this.densityDpi);
            }
            if (this.screenWidth != 0) {
                output.writeInt32(6, this.screenWidth);
            }
            if (this.screenHeight != 0) {
                output.writeInt32(7, this.screenHeight);
            }
            if (this.batteryTemperature != 0) {
                output.writeInt32(8, this.batteryTemperature);
            }
            // Compares bit patterns rather than values. +0.0 is skipped, but -0.0 has a different
            // bit pattern and is written, and so is NaN. A plain value test would treat -0.0 as
            // unset.
            if (Double.doubleToLongBits(this.cpuUsage) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(9, this.cpuUsage);
            }
            if (Double.doubleToLongBits(this.memoryUsage) != Double.doubleToLongBits(0.0D)) {
                output.writeDouble(10, this.memoryUsage);
            }
            if (this.battery != 0) {
                output.writeInt32(11, this.battery);
            }
            if (this.charging) {
                output.writeBool(12, this.charging);
            }
            // Same bit-pattern test as the doubles: -0.0F is written and +0.0F is not.
            if (Float.floatToIntBits(this.volume) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(13, this.volume);
            }
            if (Float.floatToIntBits(this.brightness) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(14, this.brightness);
            }
            if (this.usingEarphone) {
                output.writeBool(15, this.usingEarphone);
            }
            // Fields 16 and up need two-byte tags, so diskAll 1 costs 3 bytes (tag 128 in two
            // bytes, plus one value byte).
            if (this.diskAll != 0) {
                output.writeInt32(16, this.diskAll);
            }
            if (this.diskFree != 0) {
                output.writeInt32(17, this.diskFree);
            }
            if (this.appDiskUsed != null && !this.appDiskUsed.equals("")) {
                output.writeString(18, this.appDiskUsed);
            }
            if (this.imei != null && !this.imei.equals("")) {
                output.writeString(19, this.imei);
            }
            if (this.imsi != null && !this.imsi.equals("")) {
                output.writeString(20, this.imsi);
            }
            if (this.installerPackageName != null && !this.installerPackageName.equals("")) {
                output.writeString(21, this.installerPackageName);
            }
            // Elements are written in array order and null entries are skipped. Unlike the single
            // string fields, empty strings are written. For ["a", "", null], two field-22 entries
            // come out: "a" costs 2 tag + 1 length + 1 = 4 bytes and "" costs 3, 7 in all.
            if (this.imeis != null) {
                for (String element : this.imeis) {
                    if (element != null) {
                        output.writeString(22, element);
                    }
                }
            }
            if (this.idfa != null && !this.idfa.equals("")) {
                output.writeString(23, this.idfa);
            }
            if (this.androidId != null && !this.androidId.equals("")) {
                output.writeString(24, this.androidId);
            }
            if (this.romVersion != null && !this.romVersion.equals("")) {
                output.writeString(25, this.romVersion);
            }
            if (this.notificationSetting != null) {
                output.writeMessage(26, this.notificationSetting);
            }
            if (this.socName != null && !this.socName.equals("")) {
                output.writeString(27, this.socName);
            }
            // Each non-null SwitchAuthStatus becomes its own length-delimited entry under tag 226,
            // in array order; null entries are skipped.
            if (this.permissionAuthorizationStatus != null) {
                for (SwitchAuthStatus element : this.permissionAuthorizationStatus) {
                    if (element != null) {
                        output.writeMessage(28, element);
                    }
                }
            }
            if (this.umengId != null && !this.umengId.equals("")) {
                output.writeString(29, this.umengId);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same tests as writeTo, field by field, including the bit-pattern checks on
         * doubles and floats.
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
            if (this.cpuCores != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.cpuCores);
            }
            if (this.memory != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.memory);
            }
            if (this.densityDpi != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.densityDpi);
            }
            if (this.screenWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.screenWidth);
            }
            if (this.screenHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.screenHeight);
            }
            if (this.batteryTemperature != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.batteryTemperature);
            }
            if (Double.doubleToLongBits(this.cpuUsage) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(9, this.cpuUsage);
            }
            if (Double.doubleToLongBits(this.memoryUsage) != Double.doubleToLongBits(0.0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(10, this.memoryUsage);
            }
            if (this.battery != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.battery);
            }
            if (this.charging) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.charging);
            }
            if (Float.floatToIntBits(this.volume) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(13, this.volume);
            }
            if (Float.floatToIntBits(this.brightness) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(14, this.brightness);
            }
            if (this.usingEarphone) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.usingEarphone);
            }
            if (this.diskAll != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.diskAll);
            }
            if (this.diskFree != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.diskFree);
            }
            if (this.appDiskUsed != null && !this.appDiskUsed.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.appDiskUsed);
            }
            if (this.imei != null && !this.imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.imei);
            }
            if (this.imsi != null && !this.imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.imsi);
            }
            if (this.installerPackageName != null && !this.installerPackageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.installerPackageName);
            }
            // Applies the same null filter as writeTo and counts each element with its own
            // two-byte tag, so size and output agree.
            if (this.imeis != null) {
                for (String element : this.imeis) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(22, element);
                    }
                }
            }
            if (this.idfa != null && !this.idfa.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.idfa);
            }
            if (this.androidId != null && !this.androidId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.androidId);
            }
            if (this.romVersion != null && !this.romVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, this.romVersion);
            }
            if (this.notificationSetting != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, this.notificationSetting);
            }
            if (this.socName != null && !this.socName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.socName);
            }
            // Each element adds its tag, its length varint and its own serialized size, which also
            // refreshes that element's cachedSize for the later write.
            if (this.permissionAuthorizationStatus != null) {
                for (SwitchAuthStatus element : this.permissionAuthorizationStatus) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(28, element);
                    }
                }
            }
            if (this.umengId != null && !this.umengId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(29, this.umengId);
            }
            return size;
        }

        /**
         * Wire types are visible in the tags: 73 and 81 are fields 9 and 10 with type 1 (doubles);
         * 109 and 117 are fields 13 and 14 with type 5 (floats). The other tags end in type 0 for
         * varints or type 2 for strings and messages.
         */
        @Override
        public DeviceStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.osVersion = input.readString();
                        break;
                    case 18:
                        this.model = input.readString();
                        break;
                    case 24:
                        this.cpuCores = input.readInt32();
                        break;
                    case 32:
                        this.memory = input.readInt32();
                        break;
                    case 40:
                        this.densityDpi = input.readInt32();
                        break;
                    case 48:
                        this.screenWidth = input.readInt32();
                        break;
                    case 56:
                        this.screenHeight = input.readInt32();
                        break;
                    case 64:
                        this.batteryTemperature = input.readInt32();
                        break;
                    case 73:
                        this.cpuUsage = input.readDouble();
                        break;
                    case 81:
                        this.memoryUsage = input.readDouble();
                        break;
                    case 88:
                        this.battery = input.readInt32();
                        break;
                    case 96:
                        this.charging = input.readBool();
                        break;
                    case 109:
                        this.volume = input.readFloat();
                        break;
                    case 117:
                        this.brightness = input.readFloat();
                        break;
                    case 120:
                        this.usingEarphone = input.readBool();
                        break;
                    case 128:
                        this.diskAll = input.readInt32();
                        break;
                    case 136:
                        this.diskFree = input.readInt32();
                        break;
                    case 146:
                        this.appDiskUsed = input.readString();
                        break;
                    case 154:
                        this.imei = input.readString();
                        break;
                    case 162:
                        this.imsi = input.readString();
                        break;
                    case 170:
                        this.installerPackageName = input.readString();
                        break;
                    // Handles a run of consecutive field-22 entries in one pass, growing the array
                    // once for the whole run.
                    case 178: {
                        // Counts how many entries with tag 178 follow back to back from the
                        // current position, then rewinds the input, so the reads below start at
                        // the first value.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        // The new entries go after the existing ones. Example: 2 existing strings
                        // and a run of 3 give a new array of length 5; indices 0 and 1 are copied
                        // and i starts at 2.
                        int i = this.imeis == null ? 0 : this.imeis.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.imeis, 0, newArray, 0, i);
                        }
                        // Each value except the last is followed by a readTag that consumes the
                        // next 178 tag already known to be in the run. In the example, indices 2
                        // and 3 are read here.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last value (index 4 in the example) is read without consuming a tag,
                        // so the outer loop's readTag sees whatever follows the run.
                        newArray[i] = input.readString();
                        this.imeis = newArray;
                        break;
                    }
                    case 186:
                        this.idfa = input.readString();
                        break;
                    case 194:
                        this.androidId = input.readString();
                        break;
                    case 202:
                        this.romVersion = input.readString();
                        break;
                    case 210:
                        // Creates the NotificationSetting on first sight; later occurrences of
                        // field 26 merge into the same object.
                        if (this.notificationSetting == null) {
                            this.notificationSetting = new NotificationSetting();
                        }
                        input.readMessage(this.notificationSetting);
                        break;
                    case 218:
                        this.socName = input.readString();
                        break;
                    // Same run-based growth as case 178, but every slot gets a fresh
                    // SwitchAuthStatus, which readMessage fills within its own length limit.
                    case 226: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
                        int i = this.permissionAuthorizationStatus == null ? 0 : this.permissionAuthorizationStatus.length;
                        SwitchAuthStatus[] newArray = new SwitchAuthStatus[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionAuthorizationStatus, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // Each element is a new object, so appended entries never share state
                            // with earlier ones.
                            newArray[i] = new SwitchAuthStatus();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The final element of the run is read without consuming a following tag,
                        // as with imeis.
                        newArray[i] = new SwitchAuthStatus();
                        input.readMessage(newArray[i]);
                        this.permissionAuthorizationStatus = newArray;
                        break;
                    }
                    case 234:
                        this.umengId = input.readString();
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

    /**
     * Load record for one CDN resource fetch, with 31 fields. It holds types and status codes, a
     * float ratio, int64 sizes and per-phase costs, strings for url, host, ip, photo and request
     * ids, retry counts, and nested MusicDetailPackage and UrlPackage messages as fields 29 and
     * 30.
     */
    public static final class CdnResourceLoadStatEvent extends MessageNano {
        public int resourceType;
        public int loadSource;
        /**
         * Field 3, a 4-byte float, written whenever its bit pattern differs from +0.0F.
         */
        public float ratio;
        public long queueCost;
        public long downloadedSize;
        public long expectedSize;
        public long totalFileSize;
        public String url;
        public String host;
        public String ip;
        public boolean lastUrl;
        public int cdnFailCount;
        public int cdnSuccessCount;
        public int loadStatus;
        public long networkCost;
        public long totalCost;
        public long dnsCost;
        public long requestCost;
        public long responseCost;
        public long waitingResponseCost;
        public long connectCost;
        /**
         * Field 22, stored as a string, unlike VideoStatEvent's int64 photoId.
         */
        public String photoId;
        public String extraMessage;
        public int downloadType;
        public long videoDuration;
        public int rank;
        public String requestId;
        public int retryTimes;
        public ClientContent.MusicDetailPackage musicDetailPackage;
        public ClientEvent.UrlPackage urlPackage;
        public String summary;

        public CdnResourceLoadStatEvent() {
            clear();
        }

        /**
         * Resets all 31 fields and drops both nested references.
         */
        public CdnResourceLoadStatEvent clear() {
            resourceType = 0;
            loadSource = 0;
            ratio = 0.0F;
            queueCost = 0L;
            downloadedSize = 0L;
            expectedSize = 0L;
            totalFileSize = 0L;
            url = "";
            host = "";
            ip = "";
            lastUrl = false;
            cdnFailCount = 0;
            cdnSuccessCount = 0;
            loadStatus = 0;
            networkCost = 0L;
            totalCost = 0L;
            dnsCost = 0L;
            requestCost = 0L;
            responseCost = 0L;
            waitingResponseCost = 0L;
            connectCost = 0L;
            photoId = "";
            extraMessage = "";
            downloadType = 0;
            videoDuration = 0L;
            rank = 0;
            requestId = "";
            retryTimes = 0;
            musicDetailPackage = null;
            urlPackage = null;
            summary = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in order 1 to 31 with the same default-skipping rules as the other
         * messages.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.resourceType != 0) {
                output.writeInt32(1, this.resourceType);
            }
            if (this.loadSource != 0) {
                output.writeInt32(2, this.loadSource);
            }
            // Example: ratio 0.5F costs 5 bytes, tag 29 (3 << 3 | 5) plus 4 fixed bytes. -0.0F is
            // also written because its bits differ from +0.0F.
            if (Float.floatToIntBits(this.ratio) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(3, this.ratio);
            }
            if (this.queueCost != 0) {
                output.writeInt64(4, this.queueCost);
            }
            if (this.downloadedSize != 0) {
                output.writeInt64(5, this.downloadedSize);
            }
            if (this.expectedSize != 0) {
                output.writeInt64(6, this.expectedSize);
            }
            if (this.totalFileSize != 0) {
                output.writeInt64(7, this.totalFileSize);
            }
            if (this.url != null && !this.url.equals("")) {
                output.writeString(8, this.url);
            }
            if (this.host != null && !this.host.equals("")) {
                output.writeString(9, this.host);
            }
            if (this.ip != null && !this.ip.equals("")) {
                output.writeString(10, this.ip);
            }
            if (this.lastUrl) {
                output.writeBool(11, this.lastUrl);
            }
            if (this.cdnFailCount != 0) {
                output.writeInt32(12, this.cdnFailCount);
            }
            if (this.cdnSuccessCount != 0) {
                output.writeInt32(13, this.cdnSuccessCount);
            }
            if (this.loadStatus != 0) {
                output.writeInt32(14, this.loadStatus);
            }
            if (this.networkCost != 0) {
                output.writeInt64(15, this.networkCost);
            }
            // Field 16's tag is two bytes, so any non-zero totalCost costs at least 3 bytes.
            if (this.totalCost != 0) {
                output.writeInt64(16, this.totalCost);
            }
            if (this.dnsCost != 0) {
                output.writeInt64(17, this.dnsCost);
            }
            if (this.requestCost != 0) {
                output.writeInt64(18, this.requestCost);
            }
            if (this.responseCost != 0) {
                output.writeInt64(19, this.responseCost);
            }
            if (this.waitingResponseCost != 0) {
                output.writeInt64(20, this.waitingResponseCost);
            }
            if (this.connectCost != 0) {
                output.writeInt64(21, this.connectCost);
            }
            if (this.photoId != null && !this.photoId.equals("")) {
                output.writeString(22, this.photoId);
            }
            if (this.extraMessage != null && !this.extraMessage.equals("")) {
                output.writeString(23, this.extraMessage);
            }
            if (this.downloadType != 0) {
                output.writeInt32(24, this.downloadType);
            }
            if (this.videoDuration != 0) {
                output.writeInt64(25, this.videoDuration);
            }
            if (this.rank != 0) {
                output.writeInt32(26, this.rank);
            }
            if (this.requestId != null && !this.requestId.equals("")) {
                output.writeString(27, this.requestId);
            }
            if (this.retryTimes != 0) {
                output.writeInt32(28, this.retryTimes);
            }
            // Written as tag 234 (29 << 3 | 2), the nested message's length and its fields, even
            // if the nested message holds only defaults.
            if (this.musicDetailPackage != null) {
                output.writeMessage(29, this.musicDetailPackage);
            }
            if (this.urlPackage != null) {
                output.writeMessage(30, this.urlPackage);
            }
            if (this.summary != null && !this.summary.equals("")) {
                output.writeString(31, this.summary);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's 31 branches. A branch present in only one of the two methods would
         * make the length prefix a parent writes disagree with the bytes that follow it.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.resourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.resourceType);
            }
            if (this.loadSource != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.loadSource);
            }
            if (Float.floatToIntBits(this.ratio) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.ratio);
            }
            if (this.queueCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.queueCost);
            }
            if (this.downloadedSize != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.downloadedSize);
            }
            if (this.expectedSize != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.expectedSize);
            }
            if (this.totalFileSize != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.totalFileSize);
            }
            if (this.url != null && !this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.url);
            }
            if (this.host != null && !this.host.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.host);
            }
            if (this.ip != null && !this.ip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.ip);
            }
            if (this.lastUrl) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, this.lastUrl);
            }
            if (this.cdnFailCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.cdnFailCount);
            }
            if (this.cdnSuccessCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.cdnSuccessCount);
            }
            if (this.loadStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.loadStatus);
            }
            if (this.networkCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(15, this.networkCost);
            }
            if (this.totalCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(16, this.totalCost);
            }
            if (this.dnsCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.dnsCost);
            }
            if (this.requestCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.requestCost);
            }
            if (this.responseCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(19, this.responseCost);
            }
            if (this.waitingResponseCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(20, this.waitingResponseCost);
            }
            if (this.connectCost != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(21, this.connectCost);
            }
            if (this.photoId != null && !this.photoId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, this.photoId);
            }
            if (this.extraMessage != null && !this.extraMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.extraMessage);
            }
            if (this.downloadType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(24, this.downloadType);
            }
            if (this.videoDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(25, this.videoDuration);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(26, this.rank);
            }
            if (this.requestId != null && !this.requestId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, this.requestId);
            }
            if (this.retryTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(28, this.retryTimes);
            }
            if (this.musicDetailPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(29, this.musicDetailPackage);
            }
            if (this.urlPackage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(30, this.urlPackage);
            }
            if (this.summary != null && !this.summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(31, this.summary);
            }
            return size;
        }

        /**
         * Tag 29 is the only fixed-width tag here (float ratio). Strings and messages use n × 8 +
         * 2, as in 66 for url or 250 for summary. All remaining fields are varints with tag n × 8.
         */
        @Override
        public CdnResourceLoadStatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.resourceType = input.readInt32();
                        break;
                    case 16:
                        this.loadSource = input.readInt32();
                        break;
                    case 29:
                        this.ratio = input.readFloat();
                        break;
                    case 32:
                        this.queueCost = input.readInt64();
                        break;
                    case 40:
                        this.downloadedSize = input.readInt64();
                        break;
                    case 48:
                        this.expectedSize = input.readInt64();
                        break;
                    case 56:
                        this.totalFileSize = input.readInt64();
                        break;
                    case 66:
                        this.url = input.readString();
                        break;
                    case 74:
                        this.host = input.readString();
                        break;
                    case 82:
                        this.ip = input.readString();
                        break;
                    case 88:
                        this.lastUrl = input.readBool();
                        break;
                    case 96:
                        this.cdnFailCount = input.readInt32();
                        break;
                    case 104:
                        this.cdnSuccessCount = input.readInt32();
                        break;
                    case 112:
                        this.loadStatus = input.readInt32();
                        break;
                    case 120:
                        this.networkCost = input.readInt64();
                        break;
                    case 128:
                        this.totalCost = input.readInt64();
                        break;
                    case 136:
                        this.dnsCost = input.readInt64();
                        break;
                    case 144:
                        this.requestCost = input.readInt64();
                        break;
                    case 152:
                        this.responseCost = input.readInt64();
                        break;
                    case 160:
                        this.waitingResponseCost = input.readInt64();
                        break;
                    case 168:
                        this.connectCost = input.readInt64();
                        break;
                    case 178:
                        this.photoId = input.readString();
                        break;
                    case 186:
                        this.extraMessage = input.readString();
                        break;
                    case 192:
                        this.downloadType = input.readInt32();
                        break;
                    case 200:
                        this.videoDuration = input.readInt64();
                        break;
                    case 208:
                        this.rank = input.readInt32();
                        break;
                    case 218:
                        this.requestId = input.readString();
                        break;
                    case 224:
                        this.retryTimes = input.readInt32();
                        break;
                    case 234:
                        // Reuses an existing MusicDetailPackage and merges repeated occurrences of
                        // field 29 into it.
                        if (this.musicDetailPackage == null) {
                            this.musicDetailPackage = new ClientContent.MusicDetailPackage();
                        }
                        input.readMessage(this.musicDetailPackage);
                        break;
                    case 242:
                        // Same lazy creation and merge for the UrlPackage in field 30.
                        if (this.urlPackage == null) {
                            this.urlPackage = new ClientEvent.UrlPackage();
                        }
                        input.readMessage(this.urlPackage);
                        break;
                    case 250:
                        this.summary = input.readString();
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

    /**
     * Top-level container with eleven nullable references, fields 1 to 11. Nothing here limits how
     * many are set, so one package may carry several stat messages together. Each non-null one is
     * written as a length-delimited nested message.
     */
    public static final class StatPackage extends MessageNano {
        public VideoStatEvent videoStatEvent;
        public AudienceStatEvent audienceStatEvent;
        public LivePlayBizStatEvent livePlayBizStatEvent;
        public StoryStatEvent storyStatEvent;
        public CustomStatEvent customStatEvent;
        public HeartBeatEvent heartBeatEvent;
        public DeviceStatEvent deviceStatEvent;
        public NetworkStatEvent networkStatEvent;
        public CustomProtoEvent customProtoEvent;
        public AppUsageStatEvent appUsageStatEvent;
        public CdnResourceLoadStatEvent cdnResourceLoadStatEvent;

        public StatPackage() {
            clear();
        }

        /**
         * Drops all eleven references without clearing the child objects, so children held
         * elsewhere keep their contents.
         */
        public StatPackage clear() {
            videoStatEvent = null;
            audienceStatEvent = null;
            livePlayBizStatEvent = null;
            storyStatEvent = null;
            customStatEvent = null;
            heartBeatEvent = null;
            deviceStatEvent = null;
            networkStatEvent = null;
            customProtoEvent = null;
            appUsageStatEvent = null;
            cdnResourceLoadStatEvent = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Every non-null child is written, even one at all defaults. Such a child produces its tag
         * and a zero length, so a reader sees an empty child rather than null. A bare
         * HeartBeatEvent in field 6, for example, costs 2 bytes: tag 50 and length 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.videoStatEvent != null) {
                output.writeMessage(1, this.videoStatEvent);
            }
            if (this.audienceStatEvent != null) {
                output.writeMessage(2, this.audienceStatEvent);
            }
            if (this.livePlayBizStatEvent != null) {
                output.writeMessage(3, this.livePlayBizStatEvent);
            }
            if (this.storyStatEvent != null) {
                output.writeMessage(4, this.storyStatEvent);
            }
            if (this.customStatEvent != null) {
                output.writeMessage(5, this.customStatEvent);
            }
            if (this.heartBeatEvent != null) {
                output.writeMessage(6, this.heartBeatEvent);
            }
            if (this.deviceStatEvent != null) {
                output.writeMessage(7, this.deviceStatEvent);
            }
            if (this.networkStatEvent != null) {
                output.writeMessage(8, this.networkStatEvent);
            }
            if (this.customProtoEvent != null) {
                output.writeMessage(9, this.customProtoEvent);
            }
            if (this.appUsageStatEvent != null) {
                output.writeMessage(10, this.appUsageStatEvent);
            }
            if (this.cdnResourceLoadStatEvent != null) {
                output.writeMessage(11, this.cdnResourceLoadStatEvent);
            }
            super.writeTo(output);
        }

        /**
         * Each child adds its tag, length varint and serialized size. computeMessageSize asks the
         * child for its size, which refreshes the child's cachedSize that writeMessage uses during
         * writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.videoStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.videoStatEvent);
            }
            if (this.audienceStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.audienceStatEvent);
            }
            if (this.livePlayBizStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.livePlayBizStatEvent);
            }
            if (this.storyStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.storyStatEvent);
            }
            if (this.customStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.customStatEvent);
            }
            if (this.heartBeatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.heartBeatEvent);
            }
            if (this.deviceStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.deviceStatEvent);
            }
            if (this.networkStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.networkStatEvent);
            }
            if (this.customProtoEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.customProtoEvent);
            }
            if (this.appUsageStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.appUsageStatEvent);
            }
            if (this.cdnResourceLoadStatEvent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.cdnResourceLoadStatEvent);
            }
            return size;
        }

        /**
         * Child tags are n × 8 + 2 for fields 1 to 11, so 10, 18 and so on up to 90. A child is
         * created the first time its tag appears and merged into on later occurrences, so two
         * VideoStatEvent entries combine into one object.
         */
        @Override
        public StatPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.videoStatEvent == null) {
                            this.videoStatEvent = new VideoStatEvent();
                        }
                        // The child parses within the length-limited region, so its readTag
                        // returning 0 ends only the child, and this loop continues after it.
                        input.readMessage(this.videoStatEvent);
                        break;
                    case 18:
                        if (this.audienceStatEvent == null) {
                            this.audienceStatEvent = new AudienceStatEvent();
                        }
                        input.readMessage(this.audienceStatEvent);
                        break;
                    case 26:
                        if (this.livePlayBizStatEvent == null) {
                            this.livePlayBizStatEvent = new LivePlayBizStatEvent();
                        }
                        input.readMessage(this.livePlayBizStatEvent);
                        break;
                    case 34:
                        if (this.storyStatEvent == null) {
                            this.storyStatEvent = new StoryStatEvent();
                        }
                        input.readMessage(this.storyStatEvent);
                        break;
                    case 42:
                        if (this.customStatEvent == null) {
                            this.customStatEvent = new CustomStatEvent();
                        }
                        input.readMessage(this.customStatEvent);
                        break;
                    case 50:
                        if (this.heartBeatEvent == null) {
                            this.heartBeatEvent = new HeartBeatEvent();
                        }
                        input.readMessage(this.heartBeatEvent);
                        break;
                    case 58:
                        if (this.deviceStatEvent == null) {
                            this.deviceStatEvent = new DeviceStatEvent();
                        }
                        input.readMessage(this.deviceStatEvent);
                        break;
                    case 66:
                        if (this.networkStatEvent == null) {
                            this.networkStatEvent = new NetworkStatEvent();
                        }
                        input.readMessage(this.networkStatEvent);
                        break;
                    case 74:
                        if (this.customProtoEvent == null) {
                            this.customProtoEvent = new CustomProtoEvent();
                        }
                        input.readMessage(this.customProtoEvent);
                        break;
                    case 82:
                        if (this.appUsageStatEvent == null) {
                            this.appUsageStatEvent = new AppUsageStatEvent();
                        }
                        input.readMessage(this.appUsageStatEvent);
                        break;
                    case 90:
                        if (this.cdnResourceLoadStatEvent == null) {
                            this.cdnResourceLoadStatEvent = new CdnResourceLoadStatEvent();
                        }
                        input.readMessage(this.cdnResourceLoadStatEvent);
                        break;
                    // Tags outside the eleven child fields, including scalar encodings of those
                    // field numbers, are skipped. Parsing stops on an end-group tag.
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
