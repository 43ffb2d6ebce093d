/*
 * Rebuilds an AccountChangeEvent from a SafeParcel-encoded Parcel. createFromParcel reads tagged
 * fields until the object's end position and keeps the last value seen for each of field ids 1 to
 * 6. It skips unknown ids and builds the event from those values, or from defaults of 0 and null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEvent[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int eventIndex = 0;
        long id = 0;
        String account = null;
        int changeType = 0;
        int updateEvent = 0;
        String packageName = null;
        // validateObjectHeader returns the end position of this object's data, which bounds the
        // loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (true) {
            // These copies are refreshed on every pass, so at the end they hold everything read so
            // far. They go to the constructor in the order index, id, account, change type, update
            // event, package name.
            long currentId = id;
            int currentUpdateEvent = updateEvent;
            int currentChangeType = changeType;
            String currentAccount = account;
            int currentEventIndex = eventIndex;
            if (parcel.dataPosition() >= end) {
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AccountChangeEvent(currentEventIndex, currentId, currentAccount, currentChangeType, currentUpdateEvent, packageName);
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Case 1 uses break rather than continue, which likewise returns to the top of the
                // loop.
                case 1:
                    eventIndex = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 3:
                    account = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    changeType = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 5:
                    updateEvent = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 6:
                    packageName = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
    }
}
