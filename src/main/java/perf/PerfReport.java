/*
 * Encodes and decodes a perf report in the protobuf wire format with protobuf-nano. clear resets
 * every field to its default and marks the cached size unknown. writeTo and computeSerializedSize
 * walk the same fields in the same order and skip the same defaults, so the computed size matches
 * the bytes written, and mergeFrom reads tags until the input ends, nesting into UserInfo and
 * StatItem for the message fields.
 */
package perf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A perf report: typed measures of the logging SDK itself, kept in the reco store and checked by
 * the config's storage filter before upload (protobuf-nano).
 */
public final class PerfReport extends MessageNano {
    public UserInfo userInfo;
    public int type;
    public int subType;
    public StatItem[] statItems;
    public long timestamp;
    public long config;

    public PerfReport() {
        clear();
    }

    public PerfReport clear() {
        userInfo = null;
        type = 0;
        subType = 0;
        statItems = new StatItem[0];
        timestamp = 0L;
        config = 0L;
        // -1 tells MessageNano that the serialized size has not been computed yet.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields at their default (null, 0 or no items) are not written; a reader starting from
        // clear gets the same defaults back.
        if (this.userInfo != null) {
            output.writeMessage(1, this.userInfo);
        }
        if (this.type != 0) {
            output.writeInt32(2, this.type);
        }
        if (this.subType != 0) {
            output.writeInt32(3, this.subType);
        }
        // Each non-null item becomes its own field-4 entry; null slots are skipped and so are gone
        // after a round trip.
        if (this.statItems != null) {
            for (StatItem element : this.statItems) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.timestamp != 0) {
            output.writeInt64(5, this.timestamp);
        }
        if (this.config != 0) {
            output.writeInt64(6, this.config);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
        }
        if (this.subType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.subType);
        }
        if (this.statItems != null) {
            for (StatItem element : this.statItems) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.timestamp);
        }
        if (this.config != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.config);
        }
        return size;
    }

    /**
     * Fields absent from the input keep the value the object already had, and items are appended
     * to existing ones; call clear first for a fresh parse.
     */
    @Override
    public PerfReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited, 16,
            // 24, 40 and 48 are fields 2, 3, 5 and 6 as varints, 34 is field 4 length-delimited,
            // and 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.userInfo == null) {
                        this.userInfo = new UserInfo();
                    }
                    input.readMessage(this.userInfo);
                    break;
                case 16:
                    this.type = input.readInt32();
                    break;
                case 24:
                    this.subType = input.readInt32();
                    break;
                case 34: {
                    // Counts the run of consecutive field-4 entries from here without consuming
                    // them. Example: 2 existing items and 3 on the wire give a 5-slot array with
                    // the first 2 copied over.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.statItems == null ? 0 : this.statItems.length;
                    StatItem[] newArray = new StatItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.statItems, 0, newArray, 0, i);
                    }
                    // Each item but the last is followed by reading the next tag of the run; the
                    // last is read without it, so the outer readTag picks up whatever follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StatItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StatItem();
                    input.readMessage(newArray[i]);
                    this.statItems = newArray;
                    break;
                }
                case 40:
                    this.timestamp = input.readInt64();
                    break;
                case 48:
                    this.config = input.readInt64();
                    break;
                default:
                    // Unknown fields are skipped and dropped; parsing stops early only when the
                    // helper reports an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
