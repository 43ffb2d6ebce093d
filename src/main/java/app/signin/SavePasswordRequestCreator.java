/*
 * Rebuilds a SavePasswordRequest from a safe-parcel Parcel, where field 1 is a nested
 * SignInPassword and field 2 is a string.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SavePasswordRequestCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    SignInPassword signInPassword = null;
    String str = null;
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
        case 1:
          // The nested value is parsed through SignInPassword.CREATOR.
          signInPassword = SafeParcelReader.createParcelable(parcel, j, SignInPassword.CREATOR);
          break;
        case 2:
          str = SafeParcelReader.createString(parcel, j);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Absent fields arrive as null; for example, a parcel with only field 1 gives a null string.
    return new SavePasswordRequest(signInPassword, str);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SavePasswordRequest[size];
  }
}
