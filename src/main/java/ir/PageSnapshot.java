/*
 * Holds four strings (title, author, summary, content), lists of Label and Link messages, two long
 * values and an archived flag, as fields 1 to 9 in the protobuf nano wire format.
 * computeSerializedSize and writeTo go through fields 1 to 9 in order with the same skip rules,
 * leaving out empty strings, null list entries, zero longs and a false flag. mergeFields switches
 * on the tag, appends list elements after those already held and replaces each single-valued
 * field. DocumentNode holds one instance as its body, and parseFrom reads one directly from bytes.
 */
package ir;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import ng0.a;
import ng0.d;
import ng0.f;

public final class PageSnapshot extends d {
    public String title;
    public String author;
    public String summary;
    public String content;
    public Label[] labels;
    public Link[] links;
    public long timestamp;
    public long expiresAt;
    public boolean archived;

    public PageSnapshot() {
        this.reset();
    }

    public PageSnapshot reset() {
        this.title = "";
        this.author = "";
        this.summary = "";
        this.content = "";
        // Both lists start from what Label.getCache and Link.getCache return. mergeFields only
        // copies out of the current array into a new one, so these defaults are never written
        // into.
        this.labels = Label.getCache();
        this.links = Link.getCache();
        // 0 is the unset value for both longs: a stored 0 is not written, and a message without
        // field 7 or 8 leaves 0 here.
        this.timestamp = 0L;
        this.expiresAt = 0L;
        this.archived = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if(!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        }
        if(!this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }
        if(!this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.content);
        }
        if(this.labels != null && this.labels.length > 0) {
            for(int i = 0; true; ++i) {
                Label[] tmp = this.labels;
                if(i >= tmp.length) {
                    break;
                }
                Label element = tmp[i];
                if(element != null) {
                    // Null labels add nothing, which matches the null skip in writeTo.
                    size += CodedOutputByteBufferNano.r(5, element);
                }
            }
        }
        if(this.links != null && this.links.length > 0) {
            int i = 0;
            while(true) {
                Link[] tmp = this.links;
                if(i >= tmp.length) {
                    break;
                }
                Link element = tmp[i];
                // Links follow the same rule as labels under field 6, even though this loop is a
                // while loop rather than a for loop.
                if(element != null) {
                    size += CodedOutputByteBufferNano.r(6, element);
                }
                ++i;
            }
        }
        long timestamp = this.timestamp;
        if(timestamp != 0L) {
            // Here p is used with field 7 and field 8, and writeTo uses l0 with the same numbers;
            // the size and write calls must stay paired.
            size += CodedOutputByteBufferNano.p(7, timestamp);
        }
        long expiresAt = this.expiresAt;
        if(expiresAt != 0L) {
            size += CodedOutputByteBufferNano.p(8, expiresAt);
        }
        boolean archived = this.archived;
        // archived counts only when true, so on read a false flag and a missing field look the
        // same.
        if(archived) {
            return size + CodedOutputByteBufferNano.computeBoolSize(9, archived);
        }
        return size;
    }

    public PageSnapshot mergeFields(a inputReader) {
        while(true) {
            int wiretype = inputReader.G();
            if(wiretype == 0) {
                break;
            }
            // The case values are whole tags: 10, 18, 26 and 34 are fields 1 to 4,
            // length-delimited. 42 and 50 are the label and link lists (fields 5 and 6). 56, 64
            // and 72 are fields 7 to 9, each with wire type 0.
            switch(wiretype) {
                case 10: {
                    this.title = inputReader.F();
                    continue;
                }
                case 18: {
                    this.author = inputReader.F();
                    continue;
                }
                case 26: {
                    this.summary = inputReader.F();
                    continue;
                }
                case 34: {
                    this.content = inputReader.F();
                    continue;
                }
                case 42: {
                    int count = f.a(inputReader, 42);
                    Label[] existing = this.labels;
                    int index = existing == null ? 0 : existing.length;
                    // For example, with 1 label held and count 2, merged has length 3: index 0 is
                    // copied, the loop reads index 1, and index 2 is read after the loop ends.
                    Label[] merged = new Label[index + count];
                    if(index != 0) {
                        System.arraycopy(existing, 0, merged, 0, index);
                    }
                    while(index < merged.length - 1) {
                        merged[index] = new Label();
                        inputReader.t(merged[index]);
                        // The G result between list elements is dropped, and no call follows the
                        // last element, so the outer loop reads the next tag itself.
                        inputReader.G();
                        ++index;
                    }
                    merged[index] = new Label();
                    inputReader.t(merged[index]);
                    this.labels = merged;
                    continue;
                }
                case 50: {
                    // These are the same append steps as case 42, applied to Link elements and
                    // stored in links.
                    int count = f.a(inputReader, 50);
                    Link[] existing = this.links;
                    int index = existing == null ? 0 : existing.length;
                    Link[] merged = new Link[index + count];
                    if(index != 0) {
                        System.arraycopy(existing, 0, merged, 0, index);
                    }
                    while(index < merged.length - 1) {
                        merged[index] = new Link();
                        inputReader.t(merged[index]);
                        inputReader.G();
                        ++index;
                    }
                    merged[index] = new Link();
                    inputReader.t(merged[index]);
                    this.links = merged;
                    continue;
                }
                case 56: {
                    // Tags 56 and 64 both go through s. A 0 read here is stored but is not written
                    // back out later.
                    this.timestamp = inputReader.s();
                    continue;
                }
                case 64: {
                    this.expiresAt = inputReader.s();
                    continue;
                }
                case 72: {
                    // A later field 9 overwrites archived with whatever k returns.
                    this.archived = inputReader.k();
                    continue;
                }
                default: {
                    // An unknown tag is passed to f.e: on true the loop keeps reading, and on
                    // false it returns this with the fields read so far.
                    if(!f.e(inputReader, wiretype)) {
                        return this;
                    }
                    continue;
                }
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputWriter) throws IOException {
        if(!this.title.equals("")) {
            outputWriter.writeString(1, this.title);
        }
        if(!this.author.equals("")) {
            outputWriter.writeString(2, this.author);
        }
        if(!this.summary.equals("")) {
            outputWriter.writeString(3, this.summary);
        }
        if(!this.content.equals("")) {
            outputWriter.writeString(4, this.content);
        }
        if(this.labels != null && this.labels.length > 0) {
            for(int i = 0; true; ++i) {
                Label[] tmp = this.labels;
                if(i >= tmp.length) {
                    break;
                }
                Label element = tmp[i];
                if(element != null) {
                    outputWriter.n0(5, element);
                }
            }
        }
        if(this.links != null && this.links.length > 0) {
            int i = 0;
            while(true) {
                Link[] tmp = this.links;
                if(i >= tmp.length) {
                    break;
                }
                Link element = tmp[i];
                if(element != null) {
                    outputWriter.n0(6, element);
                }
                ++i;
            }
        }
        long timestamp = this.timestamp;
        if(timestamp != 0L) {
            outputWriter.l0(7, timestamp);
        }
        long expiresAt = this.expiresAt;
        if(expiresAt != 0L) {
            outputWriter.l0(8, expiresAt);
        }
        boolean archived = this.archived;
        if(archived) {
            outputWriter.writeBool(9, archived);
        }
        // Base-class output comes after field 9. computeSerializedSize counts it first through
        // super, and order in a sum makes no difference, but both methods must include it.
        super.writeTo(outputWriter);
    }

    @Override
    public d mergeFrom(a inputReader) {
        return this.mergeFields(inputReader);
    }

    public static PageSnapshot parseFrom(byte[] data) {
        // A new instance, already at reset's defaults, and the bytes are passed to d.mergeFrom,
        // and its result is returned.
        return d.mergeFrom(new PageSnapshot(), data);
    }
}
