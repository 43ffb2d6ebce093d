/*
 * Rebuilds an AccountChangeEventsResponse from a SafeParcel-encoded Parcel. Field 1 gives the
 * version, and field 2 gives a typed list of AccountChangeEvents, each read through
 * AccountChangeEvent.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountChangeEventsResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList<AccountChangeEvent> eventsList = null;
        int version = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Loops until the data position reaches the end returned by validateObjectHeader. A
        // repeated field id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    eventsList = SafeParcelReader.createTypedList(parcel, header, AccountChangeEvent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that reading stopped at the object's end position. Without field 2,
        // the list passed on is null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountChangeEventsResponse(version, eventsList);
    }
}
