package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInCredentialCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    Uri uri = null;
    String str5 = null;
    String str6 = null;
    // Fields 1 to 4, 6 and 7 are strings and field 5 is a Uri; each fills the constructor argument
    // in the same position.
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        // Unknown ids are skipped so parsing survives extra fields; a repeated id keeps its last
        // value.
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
        case 1:
          str1 = SafeParcelReader.createString(parcel, j);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, j);
          break;
        case 3:
          str3 = SafeParcelReader.createString(parcel, j);
          break;
        case 4:
          str4 = SafeParcelReader.createString(parcel, j);
          break;
        case 5:
          uri = SafeParcelReader.createParcelable(parcel, j, Uri.CREATOR);
          break;
        case 6:
          str5 = SafeParcelReader.createString(parcel, j);
          break;
        case 7:
          str6 = SafeParcelReader.createString(parcel, j);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Absent fields reach the constructor as null.
    return new SignInCredential(str1, str2, str3, str4, uri, str5, str6);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SignInCredential[size];
  }
}
