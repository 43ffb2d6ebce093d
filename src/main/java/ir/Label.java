/*
 * Holds four strings, key, value, hint and note, as fields 1 to 4 in the protobuf nano wire
 * format. It is the element type of DocumentNode.items and PageSnapshot.labels. An empty string is
 * left out of both the size and the output, so an empty string and a field never set read back the
 * same. mergeFields replaces a string each time its tag appears, so the last occurrence wins.
 */
package ir;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import ng0.a;
import ng0.b_2;
import ng0.d;
import ng0.f;

public final class Label extends d {
    public static volatile Label[] cache;
    public String key;
    public String value;
    public String hint;
    public String note;

    public Label() {
        this.reset();
    }

    // Shared empty array, created lazily.
    public static Label[] getCache() {
        if(Label.cache == null) {
            synchronized(b_2.b) {
                // Double-checked under the lock on b_2.b, so concurrent first calls all get one
                // shared zero-length array.
                if(Label.cache == null) {
                    Label.cache = new Label[0];
                }
            }
        }
        return Label.cache;
    }

    public Label reset() {
        // The strings start empty, not null, because every output check calls equals on them
        // directly.
        this.key = "";
        this.value = "";
        this.hint = "";
        this.note = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if(!this.key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if(!this.value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }
        if(!this.hint.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.hint);
        }
        return !this.note.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.note) : size;
    }

    public Label mergeFields(a inputReader) {
        while(true) {
            int wiretype = inputReader.G();
            if(wiretype == 0) {
                return this;
            }
            // The tags 10, 18, 26 and 34 are fields 1 to 4, each with wire type 2
            // (length-delimited).
            if(wiretype == 10) {
                this.key = inputReader.F();
            }
            else if(wiretype == 18) {
                this.value = inputReader.F();
            }
            else if(wiretype == 26) {
                this.hint = inputReader.F();
            }
            else if(wiretype == 34) {
                this.note = inputReader.F();
            }
            else if(!f.e(inputReader, wiretype)) {
                break;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputWriter) throws IOException {
        if(!this.key.equals("")) {
            outputWriter.writeString(1, this.key);
        }
        if(!this.value.equals("")) {
            outputWriter.writeString(2, this.value);
        }
        if(!this.hint.equals("")) {
            outputWriter.writeString(3, this.hint);
        }
        if(!this.note.equals("")) {
            outputWriter.writeString(4, this.note);
        }
        super.writeTo(outputWriter);
    }

    @Override
    public d mergeFrom(a inputReader) {
        return this.mergeFields(inputReader);
    }
}
