/*
 * Rebuilds TokenData from a SafeParcel-encoded Parcel. It reads tagged field ids 1 to 7 until the
 * object's end position and skips unknown ids. Each field not present keeps its default of 0, null
 * or false.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TokenData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intValue = 0;
        // Field 3 is held as a Long object, so an absent value stays null rather than 0.
        Long longValue = null;
        String stringValue = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        ArrayList<String> scopes = null;
        String token = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (true) {
            // The copies refreshed on each pass feed the constructor once the end is reached.
            // Scopes and token are passed directly instead.
            boolean currentSecondFlag = secondFlag;
            boolean currentFirstFlag = firstFlag;
            String currentStringValue = stringValue;
            Long currentLongValue = longValue;
            int currentIntValue = intValue;
            if (parcel.dataPosition() >= end) {
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order is int, string, long, first flag, second flag, scope list,
                // token, matching field ids 1 to 7.
                return new TokenData(currentIntValue, currentStringValue, currentLongValue, currentFirstFlag, currentSecondFlag, scopes, token);
            }
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    longValue = SafeParcelReader.readLongObject(parcel, header);
                    continue;
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 6:
                    // Field 6 becomes an ArrayList of strings, and a repeated field 6 replaces the
                    // earlier list.
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    continue;
                case 7:
                    token = SafeParcelReader.createString(parcel, header);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
    }
}
