/*
 * Holds a heading string and a list of DocumentNode sections, and moves them to and from the
 * protobuf nano wire format. Sections are field 1, each an embedded message, and the heading is
 * field 2. Both output methods skip null entries in the array and leave out an empty heading.
 * mergeFields appends newly read sections after any already held, so reading twice into one
 * instance adds up the sections, while a later heading replaces the earlier one.
 */
package ir;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import ng0.a;
import ng0.d;
import ng0.f;

public final class Document extends d {
    public DocumentNode[] sections;
    public String heading;

    public Document() {
        this.reset();
    }

    public Document reset() {
        // The default is DocumentNode's shared zero-length array. mergeFields only reads from the
        // old array and writes into a new one, so the shared array is never filled in.
        this.sections = DocumentNode.getCache();
        this.heading = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(this.sections != null && this.sections.length > 0) {
            for(int i = 0; true; ++i) {
                DocumentNode[] tmp = this.sections;
                if(i >= tmp.length) {
                    break;
                }
                DocumentNode element = tmp[i];
                // Null entries add nothing here, and writeTo skips the same entries, so the
                // computed size stays equal to what is written.
                if(element != null) {
                    size += CodedOutputByteBufferNano.r(1, element);
                }
            }
        }
        return !this.heading.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.heading) : size;
    }

    public Document mergeFields(a inputReader) {
        while(true) {
            int wiretype = inputReader.G();
            if(wiretype == 0) {
                return this;
            }
            if(wiretype == 10) {
                // The result of f.a for tag 10 is used as the number of new sections to read in
                // this pass.
                int count = f.a(inputReader, 10);
                DocumentNode[] existing = this.sections;
                int index = existing == null ? 0 : existing.length;
                // For example, with 2 sections already held and count 3, merged has length 5:
                // indexes 0 and 1 are copied, the loop fills 2 and 3, and index 4 is filled after
                // the loop.
                DocumentNode[] merged = new DocumentNode[index + count];
                if(index != 0) {
                    System.arraycopy(existing, 0, merged, 0, index);
                }
                while(index < merged.length - 1) {
                    merged[index] = new DocumentNode();
                    inputReader.t(merged[index]);
                    // A G call is made between elements and its result is dropped. No such call
                    // follows the last element, so the outer loop's own G call continues from
                    // there.
                    inputReader.G();
                    ++index;
                }
                merged[index] = new DocumentNode();
                inputReader.t(merged[index]);
                this.sections = merged;
            }
            else if(wiretype == 18) {
                this.heading = inputReader.F();
            }
            else if(!f.e(inputReader, wiretype)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputWriter) throws IOException {
        if(this.sections != null && this.sections.length > 0) {
            for(int i = 0; true; ++i) {
                DocumentNode[] tmp = this.sections;
                if(i >= tmp.length) {
                    break;
                }
                DocumentNode element = tmp[i];
                if(element != null) {
                    outputWriter.n0(1, element);
                }
            }
        }
        if(!this.heading.equals("")) {
            outputWriter.writeString(2, this.heading);
        }
        super.writeTo(outputWriter);
    }

    @Override
    public d mergeFrom(a inputReader) {
        return this.mergeFields(inputReader);
    }

    public static Document parseFrom(byte[] data) {
        return d.mergeFrom(new Document(), data);
    }
}
