/*
 * Rebuilds a SavePasswordResult from a safe-parcel Parcel, reading one PendingIntent from field 1.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SavePasswordResultCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
      // Other field ids are skipped. The loop ends at the offset from validateObjectHeader, which
      // ensureAtEnd then checks, and a missing field 1 gives a null intent.
      if (SafeParcelReader.getFieldId(j) != 1)
      {
        SafeParcelReader.skipUnknownField(parcel, j);
      }
      else
      {
        pendingIntent = SafeParcelReader.createParcelable(parcel, j, PendingIntent.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new SavePasswordResult(pendingIntent);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SavePasswordResult[size];
  }
}
