/*
 * Rebuilds a ProxyRequest from a Parcel in the SafeParcel layout. It reads field headers until the
 * position reaches end and stores the value of each recognised field id in a local. The locals are
 * then passed to the ProxyRequest constructor.
 */
package proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator<ProxyRequest> {
    @Override
    public final ProxyRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        // Fields absent from the parcel keep these defaults of 0 or null.
        int versionCode = 0;
        int httpMethod = 0;
        long l = 0L;
        Bundle bundle = null;
        byte[] bytes = null;
        String str = null;
        // Fields may arrive in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int fieldId = SafeParcelReader.v(header);
            switch (fieldId) {
                // Any id other than 1 to 5 and 1000 takes this branch with its header.
                default: {
                    SafeParcelReader.I(parcel, header);
                    break;
                }
                case 1000: {
                    versionCode = SafeParcelReader.E(parcel, header);
                    break;
                }
                case 5: {
                    bundle = SafeParcelReader.f(parcel, header);
                    break;
                }
                case 4: {
                    bytes = SafeParcelReader.g(parcel, header);
                    break;
                }
                case 3: {
                    l = SafeParcelReader.F(parcel, header);
                    break;
                }
                case 2: {
                    httpMethod = SafeParcelReader.E(parcel, header);
                    break;
                }
                case 1: {
                    str = SafeParcelReader.p(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.u(parcel, end);
        // Constructor order differs from id order: versionCode (id 1000) comes first, then ids 1,
        // 2, 3, 4 and 5.
        return new ProxyRequest(versionCode, str, httpMethod, l, bytes, bundle);
    }

    @Override
    public final ProxyRequest[] newArray(int size) {
        // Every element starts as null.
        return new ProxyRequest[size];
    }
}
