/*
 * Rebuilds a ProxyResponse from a Parcel in the SafeParcel layout. Field headers are read until
 * the position reaches end, and recognised field ids fill locals. The locals then go to the
 * ProxyResponse constructor.
 */
package proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator<ProxyResponse> {
    @Override
    public final ProxyResponse createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.J(parcel);
        // Fields absent from the parcel keep these defaults of 0 or null.
        int versionCode = 0;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        int httpStatusCode = 0;
        Bundle bundle = null;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.C(parcel);
            int fieldId = SafeParcelReader.v(header);
            // Fields may come in any order; a repeated id keeps the last value read, and ids not
            // listed below go to the default branch.
            switch (fieldId) {
                default: {
                    SafeParcelReader.I(parcel, header);
                    break;
                }
                case 1000: {
                    versionCode = SafeParcelReader.E(parcel, header);
                    break;
                }
                case 5: {
                    bytes = SafeParcelReader.g(parcel, header);
                    break;
                }
                case 4: {
                    bundle = SafeParcelReader.f(parcel, header);
                    break;
                }
                case 3: {
                    httpStatusCode = SafeParcelReader.E(parcel, header);
                    break;
                }
                case 2: {
                    // Field 2 is the only one read with a creator, PendingIntent.CREATOR, to
                    // rebuild a Parcelable value.
                    pendingIntent = SafeParcelReader.o(parcel, header, PendingIntent.CREATOR);
                    break;
                }
                case 1: {
                    statusCode = SafeParcelReader.E(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.u(parcel, end);
        // After versionCode, the arguments follow id order: statusCode 1, pendingIntent 2,
        // httpStatusCode 3, bundle 4, bytes 5.
        return new ProxyResponse(versionCode, statusCode, pendingIntent, httpStatusCode, bundle, bytes);
    }

    @Override
    public final ProxyResponse[] newArray(int size) {
        // Every element starts as null.
        return new ProxyResponse[size];
    }
}
