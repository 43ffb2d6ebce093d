/*
 * Holds one section: name, kind, a list of Label items, an integer level, text and an optional
 * nested PageSnapshot body, as fields 1 to 6 in the protobuf nano wire format.
 * computeSerializedSize and writeTo visit the fields in the same order with the same skip rules,
 * leaving out empty strings, a level of 0, a null body and null items. mergeFields dispatches on
 * tags 10 to 50, appends items after any already held, and reuses an existing body, so repeated
 * body fields merge into one object. getCache supplies the shared zero-length array that Document
 * uses as its default section list.
 */
package ir;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import ng0.a;
import ng0.b_2;
import ng0.d;
import ng0.f;

public final class DocumentNode extends d {
    /**
     * The field is volatile so that a thread which sees a non-null value in getCache's unlocked
     * check also sees the finished array.
     */
    public static volatile DocumentNode[] cache;
    public String name;
    public String kind;
    public Label[] items;
    public int level;
    public String text;
    public PageSnapshot body;

    public DocumentNode() {
        this.reset();
    }

    // Shared empty array, created lazily.
    public static DocumentNode[] getCache() {
        if(DocumentNode.cache == null) {
            synchronized(b_2.b) {
                // This second check runs inside the lock because two threads can both pass the
                // first check. Only the first one to lock creates the array, so every caller gets
                // the same instance.
                if(DocumentNode.cache == null) {
                    DocumentNode.cache = new DocumentNode[0];
                }
            }
        }
        return DocumentNode.cache;
    }

    public DocumentNode reset() {
        this.name = "";
        this.kind = "";
        // items defaults to Label's shared empty array; mergeFields copies from it and never
        // writes into it.
        this.items = Label.getCache();
        this.level = 0;
        this.text = "";
        // A null body means field 6 is not written; mergeFields creates the object only when field
        // 6 first appears.
        this.body = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if(!this.kind.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.kind);
        }
        if(this.items != null && this.items.length > 0) {
            for(int i = 0; true; ++i) {
                Label[] tmp = this.items;
                if(i >= tmp.length) {
                    break;
                }
                Label element = tmp[i];
                if(element != null) {
                    // Each non-null item counts as one field 3 entry, and writeTo skips the same
                    // nulls, so the size and the output match.
                    size += CodedOutputByteBufferNano.r(3, element);
                }
            }
        }
        int level = this.level;
        // 0 is the default level and is not written, so a level of 0 read back looks the same as a
        // level that was never set.
        if(level != 0) {
            size += CodedOutputByteBufferNano.n(4, level);
        }
        if(!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.text);
        }
        PageSnapshot body = this.body;
        // The body is counted with r under field 6, which matches the n0(6, body) call in writeTo.
        return body == null ? size : size + CodedOutputByteBufferNano.r(6, body);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputWriter) throws IOException {
        if(!this.name.equals("")) {
            outputWriter.writeString(1, this.name);
        }
        if(!this.kind.equals("")) {
            outputWriter.writeString(2, this.kind);
        }
        if(this.items != null && this.items.length > 0) {
            for(int i = 0; true; ++i) {
                Label[] tmp = this.items;
                if(i >= tmp.length) {
                    break;
                }
                Label element = tmp[i];
                if(element != null) {
                    outputWriter.n0(3, element);
                }
            }
        }
        int level = this.level;
        if(level != 0) {
            outputWriter.j0(4, level);
        }
        if(!this.text.equals("")) {
            outputWriter.writeString(5, this.text);
        }
        PageSnapshot body = this.body;
        if(body != null) {
            outputWriter.n0(6, body);
        }
        super.writeTo(outputWriter);
    }

    public DocumentNode mergeFields(a inputReader) {
        while(true) {
            int wiretype = inputReader.G();
            if(wiretype == 0) {
                break;
            }
            if(wiretype == 10) {
                this.name = inputReader.F();
                continue;
            }
            if(wiretype == 18) {
                this.kind = inputReader.F();
                continue;
            }
            if(wiretype == 26) {
                int count = f.a(inputReader, 26);
                Label[] existing = this.items;
                int index = existing == null ? 0 : existing.length;
                // For example, with no items yet (the shared array of length 0) and count 1,
                // merged has length 1, the loop does not run, and the single Label is read at
                // index 0 after it.
                Label[] merged = new Label[index + count];
                if(index != 0) {
                    System.arraycopy(existing, 0, merged, 0, index);
                }
                while(index < merged.length - 1) {
                    merged[index] = new Label();
                    inputReader.t(merged[index]);
                    // The G result between items is dropped, as in Document's section read. No
                    // call follows the last item.
                    inputReader.G();
                    ++index;
                }
                merged[index] = new Label();
                inputReader.t(merged[index]);
                this.items = merged;
                continue;
            }
            if(wiretype == 32) {
                // Tag 32 is field 4 with wire type 0. Any int is stored here, with no range check,
                // unlike Attributes2's mode.
                this.level = inputReader.r();
                continue;
            }
            if(wiretype == 42) {
                this.text = inputReader.F();
                continue;
            }
            if(wiretype == 50) {
                // An existing body is kept and passed to t again rather than replaced, so a second
                // field 6 is read into the same object.
                if(this.body == null) {
                    this.body = new PageSnapshot();
                }
                inputReader.t(this.body);
                continue;
            }
            // An unknown tag goes to f.e; a false result stops reading and returns this as filled
            // so far.
            if(!f.e(inputReader, wiretype)) {
                return this;
            }
        }
        return this;
    }

    @Override
    public d mergeFrom(a inputReader) {
        return this.mergeFields(inputReader);
    }
}
