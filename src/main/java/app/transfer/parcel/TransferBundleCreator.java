/*
 * Rebuilds a zzn from a SafeParcel-encoded Parcel: an int at field 1, a typed list of zzt at 2,
 * another int at 3 and a nested zzr at 4. The nested values are read through their own CREATOR
 * objects. Each field read also adds its id to a set that goes to the constructor, recording which
 * fields were present.
 */
package app.transfer.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzn;
import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.auth.api.accounttransfer.zzt;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;
import java.util.HashSet;

public final class TransferBundleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> indicators = new HashSet<>();
        ArrayList<zzt> items = null;
        zzr stringLists = null;
        int intValue = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    // A repeated field id overwrites the value but leaves a single entry in the
                    // set.
                    indicators.add(1);
                    break;
                case 2:
                    items = SafeParcelReader.createTypedList(parcel, header, zzt.CREATOR);
                    indicators.add(2);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    indicators.add(3);
                    break;
                case 4:
                    stringLists = SafeParcelReader.createParcelable(parcel, header, zzr.CREATOR);
                    indicators.add(4);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The loop stops once the position reaches end, so any other position here means the last
        // field read past it. For end 120 and a final position of 124, the ParseException message
        // is "Overread allowed size end=120".
        if (parcel.dataPosition() == end) {
            return new zzn(indicators, version, items, intValue, stringLists);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzn[size];
    }
}
