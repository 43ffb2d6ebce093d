/*
 * A Parcelable.Creator that rebuilds a zai from a SafeParcel-encoded parcel. Field 1 is an int
 * version code, field 2 is a nested zat, and any other field id is skipped. Fields may arrive in
 * any order; a missing one keeps its default of 0 or null.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Reads the object header and returns the parcel position where this object ends.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      zat request = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               // Skipping the unknown field moves the position past its payload, so the loop lands
               // on the next header.
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               request = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
         } else {
            versionCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Checks that reading stopped exactly at end, so a field that overran the object is
      // detected.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zai(versionCode, request);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed array for Parcel's array reading.
      return new zai[size];
   }
}
