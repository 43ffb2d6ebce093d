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
    int i = SafeParcelReader.validateObjectHeader(parcel);
    String str1 = null;
    String str2 = null;
    // Fields 1 and 2 are read as strings in constructor order; other ids are skipped.
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
        case 1:
          str1 = SafeParcelReader.createString(parcel, j);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, j);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Missing fields are passed as null.
    return new SignInPassword(str1, str2);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SignInPassword[size];
  }
}
