/*
 * Rebuilds a BeginSignInResult from a safe-parcel Parcel, reading a PendingIntent from field 1 and
 * skipping any other field.
 */
package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BeginSignInResultCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // This value is the end position of the object. The loop reads headers until it is reached,
    // and ensureAtEnd checks that reading stopped exactly there. A missing field 1 leaves the
    // intent null.
    int i = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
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
    return new BeginSignInResult(pendingIntent);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new BeginSignInResult[size];
  }
}
