/*
 * A Parcelable.Creator that rebuilds a zag from a SafeParcel-encoded parcel. Field 1 is a list of
 * strings and field 2 a single string; other ids are skipped. There is no version code field, and
 * either value stays null if absent.
 */
package app.signin2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInStringsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      ArrayList<String> list = null;

      // Loops over headers up to end; a repeated id keeps the last value read.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               text = SafeParcelReader.createString(parcel, header);
            }
         } else {
            list = SafeParcelReader.createStringList(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the object's end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The constructor takes the list first and the string second, the reverse of the local
      // declarations.
      return new zag(list, text);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zag[size];
   }
}
