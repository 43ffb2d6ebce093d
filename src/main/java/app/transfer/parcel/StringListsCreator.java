/*
 * Rebuilds a zzr from a SafeParcel-encoded Parcel: an int at field 1, then up to five string lists
 * at fields 2 to 6. createFromParcel takes the end offset from the object header, reads field
 * headers until it reaches that offset, and passes the lists to the constructor in field order.
 */
package app.transfer.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzr;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringListsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> fifthList = null;
        ArrayList<String> fourthList = null;
        ArrayList<String> thirdList = null;
        ArrayList<String> secondList = null;
        ArrayList<String> firstList = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A list whose field never appears stays null rather than empty. Unknown field ids are
            // skipped, so extra fields do not stop parsing.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    secondList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 4:
                    thirdList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    fourthList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    fifthList = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzr(version, firstList, secondList, thirdList, fourthList, fifthList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
