/*
 * A Parcelable.Creator that rebuilds a zak, the sign-in result that SignInCallbacksStub passes to
 * deliverResult for code 8. Field 1 is the version code, field 2 a ConnectionResult and field 3 a
 * zav; other ids are skipped. Fields may come in any order, and a missing one stays 0 or null.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ConnectionResult connectionResult = null;
      zav response = null;
      int versionCode = 0;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  // Each nested parcelable is decoded by its own CREATOR, which reads its own
                  // header and payload.
                  response = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
               }
            } else {
               connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Checks that the loop consumed exactly up to end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The arguments follow the constructor's order (version, connection result, response), not
      // the order of the local declarations.
      return new zak(versionCode, connectionResult, response);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zak[size];
   }
}
