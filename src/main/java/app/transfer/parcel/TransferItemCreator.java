/*
 * Rebuilds a zzt from a SafeParcel-encoded Parcel: an int at field 1, a nested zzv at 2 read
 * through zzv.CREATOR, and three strings at fields 3 to 5. It loops over field headers up to the
 * end offset taken from the object header, and skips unknown ids.
 */
package app.transfer.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzt;
import com.google.android.gms.auth.api.accounttransfer.zzv;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class TransferItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Collects the id of each known field read. The set goes to the constructor alongside the
        // values, because an absent field otherwise looks the same as its null or 0 default.
        HashSet<Integer> indicators = new HashSet<>();
        int version = 0;
        zzv payload = null;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    indicators.add(1);
                    break;
                case 2:
                    payload = SafeParcelReader.createParcelable(parcel, header, zzv.CREATOR);
                    indicators.add(2);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, header);
                    indicators.add(3);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    indicators.add(4);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    indicators.add(5);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end builds the object; overshooting it throws ParseException naming
        // the end offset. The 37 is only the builder's initial capacity.
        if (parcel.dataPosition() == end) {
            return new zzt(indicators, version, payload, firstString, secondString, thirdString);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=");
        sb.append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzt[size];
    }
}
