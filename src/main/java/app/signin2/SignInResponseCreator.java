/*
 * A Parcelable.Creator that rebuilds a zaa from a SafeParcel-encoded parcel. Field 1 is the
 * version code, field 2 an int connection result code and field 3 an Intent; other ids are
 * skipped. Absent fields keep 0 or null, so a parcel carrying only field 2 with value 4 yields
 * zaa(0, 4, null).
 */
package app.signin2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      int connectionResultCode = 0;
      Intent intent = null;

      // Loops header by header until the end offset from validateObjectHeader; a repeated field id
      // overwrites the earlier value.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
               }
            } else {
               connectionResultCode = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the object's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zaa(versionCode, connectionResultCode, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed array for Parcel's array reading.
      return new zaa[size];
   }
}
