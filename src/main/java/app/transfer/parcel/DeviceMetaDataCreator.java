/*
 * Rebuilds a DeviceMetaData from a SafeParcel-encoded Parcel and creates typed arrays of it.
 * createFromParcel reads the object header to learn where the object ends, then reads field
 * headers until that position and dispatches on each field id: 1 is an int, 2 and 4 are booleans
 * and 3 is a long. Unknown ids are skipped and absent fields keep 0 or false. ensureAtEnd checks
 * that reading stopped at the end offset before the constructor gets the values in field-id order.
 */
package app.transfer.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DeviceMetaDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        long longValue = 0;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                } else {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceMetaData(version, firstFlag, longValue, secondFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DeviceMetaData[size];
    }
}
