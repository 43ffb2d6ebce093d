/*
 * Rebuilds a zzv from a SafeParcel-encoded Parcel. The fields are 1 an int, 2 a string, 3 another
 * int, 4 a byte array, 5 a PendingIntent and 6 a nested DeviceMetaData, and the last two are read
 * through their CREATOR objects. It loops over field headers up to the end offset from the object
 * header, skips unknown ids and records each known field id it reads in a set.
 */
package app.transfer.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzv;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class TransferPayloadCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> indicators = new HashSet<>();
        String stringValue = null;
        byte[] bytes = null;
        PendingIntent pendingIntent = null;
        DeviceMetaData deviceMetaData = null;
        int version = 0;
        // Absent fields keep these defaults: 0 for the ints and null for the objects.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    indicators.add(1);
                    break;
                case 2:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    indicators.add(2);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    indicators.add(3);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    indicators.add(4);
                    break;
                case 5:
                    // The PendingIntent is unparcelled by PendingIntent.CREATOR from this field's
                    // bytes.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    indicators.add(5);
                    break;
                case 6:
                    // The nested DeviceMetaData is unparcelled by DeviceMetaData.CREATOR from this
                    // field's bytes.
                    deviceMetaData = SafeParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                    indicators.add(6);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The constructor takes the set first, then the values in field-id order. A read that ends
        // past end throws ParseException instead.
        if (parcel.dataPosition() == end) {
            return new zzv(indicators, version, stringValue, intValue, bytes, pendingIntent, deviceMetaData);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzv[size];
    }
}
