/*
 * Place of a report: five address levels, latitude and longitude as doubles, and an unnormalized
 * string, as protobuf fields 1 to 8. writeTo skips each field that is null, empty or zero,
 * computeSerializedSize sums exactly the fields it writes, and mergeFrom overwrites only the
 * fields found in the input.
 */
package app.statpackage;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Location of a report (protobuf-nano).
 */
public final class LocationInfo extends MessageNano {
    public String country;
    public String province;
    public String city;
    public String county;
    public String street;
    public double latitude;
    public double longitude;
    public String unnormalized;

    public LocationInfo() {
        clear();
    }

    /**
     * Latitude and longitude default to 0.0, which writeTo leaves off, so a point at exactly 0,0
     * is sent as if no coordinates were set.
     */
    public LocationInfo clear() {
        country = "";
        province = "";
        city = "";
        county = "";
        street = "";
        latitude = 0.0D;
        longitude = 0.0D;
        unnormalized = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.country != null && !this.country.equals("")) {
            output.writeString(1, this.country);
        }
        if (this.province != null && !this.province.equals("")) {
            output.writeString(2, this.province);
        }
        if (this.city != null && !this.city.equals("")) {
            output.writeString(3, this.city);
        }
        if (this.county != null && !this.county.equals("")) {
            output.writeString(4, this.county);
        }
        if (this.street != null && !this.street.equals("")) {
            output.writeString(5, this.street);
        }
        // Compares bit patterns rather than values: -0.0 has different bits from 0.0, so it is
        // written here where == would treat it as zero and skip it.
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(6, this.latitude);
        }
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(7, this.longitude);
        }
        if (this.unnormalized != null && !this.unnormalized.equals("")) {
            output.writeString(8, this.unnormalized);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.country != null && !this.country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.country);
        }
        if (this.province != null && !this.province.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.province);
        }
        if (this.city != null && !this.city.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.city);
        }
        if (this.county != null && !this.county.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.county);
        }
        if (this.street != null && !this.street.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.street);
        }
        // Each double that is written adds 9 bytes, one tag byte and eight fixed bytes; the checks
        // mirror writeTo.
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(6, this.latitude);
        }
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(7, this.longitude);
        }
        if (this.unnormalized != null && !this.unnormalized.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.unnormalized);
        }
        return size;
    }

    @Override
    public LocationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Strings are wire type 2, so field n has tag n*8+2 (country 10, street 42,
            // unnormalized 66); the doubles are wire type 1, fixed 64-bit, so latitude is 6*8+1=49
            // and longitude 7*8+1=57.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.country = input.readString();
                    break;
                case 18:
                    this.province = input.readString();
                    break;
                case 26:
                    this.city = input.readString();
                    break;
                case 34:
                    this.county = input.readString();
                    break;
                case 42:
                    this.street = input.readString();
                    break;
                case 49:
                    this.latitude = input.readDouble();
                    break;
                case 57:
                    this.longitude = input.readDouble();
                    break;
                case 66:
                    this.unnormalized = input.readString();
                    break;
                // Unknown tags are skipped by their wire type; a false return, on an end-group
                // tag, ends the read with the fields read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
