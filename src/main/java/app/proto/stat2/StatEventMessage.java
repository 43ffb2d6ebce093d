/*
 * Carries one statistics event of sixteen optional fields (timings, ids, strings and two small
 * integers) and encodes it as protobuf wire bytes. A field is skipped on write when it equals its
 * default, zero or the empty string, so computeSerializedSize and writeTo must test the same
 * conditions for the cached size to match the bytes written. mergeFields decodes by matching whole
 * tag values, each the field number shifted left three bits plus the wire type, and passes other
 * tags to parseUnknownField.
 */
package app.proto.stat2;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatEventMessage extends MessageNano {
    // 字段 1
    public long eventTime;
    // 字段 2
    public long duration;
    // 字段 3
    public String taskId;
    // 字段 4
    public int sourceType;
    // 字段 5
    public String photoId;
    // 字段 6
    public String userId;
    // 字段 7
    public String tag;
    // 字段 8
    public String url;
    // 字段 9
    public String refer;
    // 字段 10
    public String extra;
    // 字段 11
    public String sessionId;
    // 字段 12
    public long loadTime;
    // 字段 13
    public String errorMessage;
    // 字段 14
    public String bizType;
    // 字段 15
    public int status;
    // 字段 16
    public String payload;

    public StatEventMessage() {
        clear();
    }

    public StatEventMessage clear() {
        // All strings start empty rather than null; the size and write checks call equals on them,
        // so a string field set to null makes those calls throw NullPointerException.
        eventTime = 0L;
        duration = 0L;
        taskId = "";
        sourceType = 0;
        photoId = "";
        userId = "";
        tag = "";
        url = "";
        refer = "";
        extra = "";
        sessionId = "";
        loadTime = 0L;
        errorMessage = "";
        bizType = "";
        status = 0;
        payload = "";
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override public int computeSerializedSize() {
        // Each present field adds its tag bytes plus its value bytes. Example: eventTime 150 costs
        // one tag byte and two varint bytes, 3 bytes in all.
        int size = super.computeSerializedSize();
        if (eventTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, eventTime);
        }
        // Timing fields are unsigned 64-bit varints, so a negative long is sized as the full ten
        // bytes.
        if (duration != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, duration);
        }
        if (!taskId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, taskId);
        }
        if (sourceType != 0) {
            // sourceType and status are encoded as uint32; a negative int takes five varint bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(4, sourceType);
        }
        if (!photoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, photoId);
        }
        if (!userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, userId);
        }
        if (!tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, tag);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, url);
        }
        if (!refer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, refer);
        }
        if (!extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, extra);
        }
        if (!sessionId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, sessionId);
        }
        if (loadTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, loadTime);
        }
        if (!errorMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, errorMessage);
        }
        if (!bizType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, bizType);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, status);
        }
        // Field 16 needs a two-byte tag, which computeStringSize includes; fields 1 to 15 have
        // one-byte tags.
        if (!payload.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, payload);
        }
        return size;
    }

    /**
     * Fields are written in ascending field number; the tests here must stay the same as in
     * computeSerializedSize so the written length equals the computed size.
     */
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (eventTime != 0L) {
            output.writeUInt64(1, eventTime);
        }
        if (duration != 0L) {
            output.writeUInt64(2, duration);
        }
        if (!taskId.equals("")) {
            output.writeString(3, taskId);
        }
        if (sourceType != 0) {
            output.writeUInt32(4, sourceType);
        }
        if (!photoId.equals("")) {
            output.writeString(5, photoId);
        }
        if (!userId.equals("")) {
            output.writeString(6, userId);
        }
        if (!tag.equals("")) {
            output.writeString(7, tag);
        }
        if (!url.equals("")) {
            output.writeString(8, url);
        }
        if (!refer.equals("")) {
            output.writeString(9, refer);
        }
        if (!extra.equals("")) {
            output.writeString(10, extra);
        }
        if (!sessionId.equals("")) {
            output.writeString(11, sessionId);
        }
        if (loadTime != 0L) {
            output.writeUInt64(12, loadTime);
        }
        if (!errorMessage.equals("")) {
            output.writeString(13, errorMessage);
        }
        if (!bizType.equals("")) {
            output.writeString(14, bizType);
        }
        if (status != 0) {
            output.writeUInt32(15, status);
        }
        if (!payload.equals("")) {
            output.writeString(16, payload);
        }
        super.writeTo(output);
    }

    public StatEventMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the input, which ends the merge and returns the
            // message with the fields read so far.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint (1 << 3 | 0); the later cases follow the same rule,
                // such as 26 for field 3 as a length-delimited string (3 << 3 | 2).
                case 8:
                    eventTime = input.readUInt64();
                    break;
                case 16:
                    duration = input.readUInt64();
                    break;
                case 26:
                    taskId = input.readString();
                    break;
                case 32:
                    sourceType = input.readUInt32();
                    break;
                case 42:
                    photoId = input.readString();
                    break;
                case 50:
                    userId = input.readString();
                    break;
                // this.tag names the field, because the local variable tag holds the wire tag
                // being dispatched.
                case 58:
                    this.tag = input.readString();
                    break;
                case 66:
                    url = input.readString();
                    break;
                case 74:
                    refer = input.readString();
                    break;
                case 82:
                    extra = input.readString();
                    break;
                case 90:
                    sessionId = input.readString();
                    break;
                // 96 is field 12 as a varint (12 << 3); when a field appears twice, the last value
                // read is kept.
                case 96:
                    loadTime = input.readUInt64();
                    break;
                case 106:
                    errorMessage = input.readString();
                    break;
                case 114:
                    bizType = input.readString();
                    break;
                case 120:
                    status = input.readUInt32();
                    break;
                // 130 is field 16 length-delimited (16 << 3 | 2), the only tag in this switch that
                // takes two bytes on the wire.
                case 130:
                    payload = input.readString();
                    break;
                default:
                    // Unknown tags go to parseUnknownField. A false result stops parsing and keeps
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Returns this same instance, so parsing into an existing message overwrites only the fields
     * present in the input.
     */
    @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return mergeFields(input);
    }
}
