/*
 * Rebuilds an AccountChangeEventsRequest from a SafeParcel-encoded Parcel. It reads tagged field
 * ids 1 to 4 until the object's end position and skips any other id.
 */
package app.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AccountChangeEventsRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int eventIndex = 0;
        Account account = null;
        String str = null;
        // Fields missing from the parcel keep their defaults: 0 for the ints and null for the
        // string and the account.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (true) {
            int currentEventIndex = eventIndex;
            String currentStr = str;
            Account currentAccount = account;
            int currentVersion = version;
            if (parcel.dataPosition() >= end) {
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order is version, event index, string, then account.
                return new AccountChangeEventsRequest(currentVersion, currentEventIndex, currentStr, currentAccount);
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    eventIndex = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    // The nested Account is unparcelled through its own CREATOR.
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    continue;
                // An unknown field id is skipped by its encoded size, so fields this reader does
                // not know still leave the position correct.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
    }
}
