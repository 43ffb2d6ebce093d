/*
 * Rebuilds zzb objects from a Parcel by reading numbered fields until the position reaches end.
 * Field 1 fills the int, fields 2 and 6 the two booleans, fields 3 and 4 the two strings, and
 * field 5 the byte array. Absent fields keep 0, false or null.
 */
package app.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.zzb;

public final class IndexableMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        String str = null;
        String str2 = null;
        byte[] bArr = null;
        int i2 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int v = SafeParcelReader.v(header);
            if (v == 1) {
                i2 = SafeParcelReader.E(parcel, header);
            } else if (v == 2) {
                z = SafeParcelReader.w(parcel, header);
            } else if (v == 3) {
                str = SafeParcelReader.p(parcel, header);
            } else if (v == 4) {
                str2 = SafeParcelReader.p(parcel, header);
            } else if (v == 5) {
                bArr = SafeParcelReader.g(parcel, header);
            } else if (v != 6) {
                SafeParcelReader.I(parcel, header);
            } else {
                z2 = SafeParcelReader.w(parcel, header);
            }
        }
        SafeParcelReader.u(parcel, end);
        // The constructor arguments follow field numbers 1 to 6 in order.
        return new zzb(i2, z, str, str2, bArr, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed array of the requested size, used by the Parcelable framework when it unpacks
        // arrays of zzb.
        return new zzb[size];
    }
}
