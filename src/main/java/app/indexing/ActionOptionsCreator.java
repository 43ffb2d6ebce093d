/*
 * Rebuilds zzac objects from a Parcel for the Parcelable framework. createFromParcel reads
 * numbered fields until the parcel position reaches end. Field 1 fills the boolean, field 2 the
 * int, field 3 the string, and fields 4 and 5 the two bundles.
 */
package app.indexing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.zzac;

public final class ActionOptionsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        boolean z = false;
        Bundle bundle = null;
        Bundle bundle2 = null;
        String str = null;
        int i2 = 0;
        // Fields may arrive in any order and any may be absent; absent fields keep false, 0 or
        // null. Field numbers outside 1 to 5 go to SafeParcelReader.I, and the loop continues.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            switch (SafeParcelReader.v(header)) {
                case 1:
                    z = SafeParcelReader.w(parcel, header);
                    break;
                case 2:
                    i2 = SafeParcelReader.E(parcel, header);
                    break;
                case 3:
                    str = SafeParcelReader.p(parcel, header);
                    break;
                case 4:
                    bundle2 = SafeParcelReader.f(parcel, header);
                    break;
                case 5:
                    bundle = SafeParcelReader.f(parcel, header);
                    break;
                default:
                    SafeParcelReader.I(parcel, header);
                    break;
            }
        }
        SafeParcelReader.u(parcel, end);
        // Field 4 becomes the fourth constructor argument and field 5 the fifth, so the two
        // bundles must not be swapped.
        return new zzac(z, i2, str, bundle2, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed array of the requested size, used by the Parcelable framework when it unpacks
        // arrays of zzac.
        return new zzac[size];
    }
}
