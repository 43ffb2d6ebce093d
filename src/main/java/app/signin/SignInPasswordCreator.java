/*
 * Rebuilds a SignInPassword from a safe-parcel Parcel, with the id in field 1 and the password in
 * field 2.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInPasswordCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // End offset of this object, which ensureAtEnd checks after the loop.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String id = null;
    String password = null;
    while (parcel.dataPosition() < end)
    {
      // Each header gives a field id and size. Unknown ids are skipped by size, repeated ids keep
      // the last value, and absent fields stay null.
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          id = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          password = SafeParcelReader.createString(parcel, header);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SignInPassword(id, password);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SignInPassword[size];
  }
}
