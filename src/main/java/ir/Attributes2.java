/*
 * Holds an integer mode, a string label and two integer-to-string maps as fields 1 to 4, and moves
 * them to and from the protobuf nano wire format. computeSerializedSize and writeTo go through the
 * four fields in the same order with the same skip rules, then include the base class. mergeFields
 * takes tag values until it gets 0 or f.e returns false, and fills the same fields. parseFrom
 * starts from a new instance, so fields missing from the bytes keep the defaults set by reset.
 */
package ir;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.util.Map;

import ng0.a;
import ng0.b_2;
import ng0.c_2;
import ng0.d;
import ng0.f;

public final class Attributes2 extends d {
    public int mode;
    public String label;
    public Map<Integer, String> names;
    public Map<Integer, String> aliases;

    public Attributes2() {
        this.reset();
    }

    public Attributes2 reset() {
        this.mode = 0;
        // label is set to the empty string, not null, because both output methods call equals on
        // it without a null check.
        this.label = "";
        // Both maps start null, and both output methods treat null as nothing to write;
        // mergeFields passes the current value to b_2.b and stores the map it returns.
        this.names = null;
        this.aliases = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int mode = this.mode;
        if(mode != 0) {
            size += CodedOutputByteBufferNano.n(1, mode);
        }
        if(!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        Map<Integer, String> names = this.names;
        if(names != null) {
            // The size, read and write calls all pass 5 and 9 for both maps; if one call changes
            // them and the others do not, the three no longer agree.
            size += b_2.a(names, 3, 5, 9);
        }
        Map<Integer, String> aliases = this.aliases;
        return aliases == null ? size : size + b_2.a(aliases, 4, 5, 9);
    }

    public Attributes2 mergeFields(a inputReader) {
        c_2.c_3 mapFactory = c_2.a;
        while(true) {
            // The values tested are whole tags, (field << 3) | wire type: 8 is field 1 with wire
            // type 0, and 18, 26 and 34 are fields 2, 3 and 4, each length-delimited.
            int wiretype = inputReader.G();
            if(wiretype == 0) {
                return this;
            }
            if(wiretype == 8) {
                int value = inputReader.r();
                // Only the known values 0 to 3 are taken.
                if(value == 0 || value == 1 || value == 2 || value == 3) {
                    // A value outside 0..3 leaves mode as it was; it is not reset to 0.
                    this.mode = value;
                }
            }
            else if(wiretype == 18) {
                this.label = inputReader.F();
            }
            else if(wiretype == 26) {
                this.names = b_2.b(inputReader, this.names, mapFactory, 5, 9, null, 8, 18);
            }
            else if(wiretype == 34) {
                this.aliases = b_2.b(inputReader, this.aliases, mapFactory, 5, 9, null, 8, 18);
            }
            else if(!f.e(inputReader, wiretype)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano outputWriter) throws IOException {
        int mode = this.mode;
        if(mode != 0) {
            outputWriter.j0(1, mode);
        }
        if(!this.label.equals("")) {
            outputWriter.writeString(2, this.label);
        }
        Map<Integer, String> names = this.names;
        if(names != null) {
            b_2.d(outputWriter, names, 3, 5, 9);
        }
        Map<Integer, String> aliases = this.aliases;
        if(aliases != null) {
            b_2.d(outputWriter, aliases, 4, 5, 9);
        }
        super.writeTo(outputWriter);
    }

    @Override
    public d mergeFrom(a inputReader) {
        return this.mergeFields(inputReader);
    }

    public static Attributes2 parseFrom(byte[] data) {
        return d.mergeFrom(new Attributes2(), data);
    }
}
