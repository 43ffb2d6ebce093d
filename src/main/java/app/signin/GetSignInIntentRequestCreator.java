package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetSignInIntentRequestCreator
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
    // Runs until the end offset from the object header; unknown field ids are skipped, and a
    // repeated id keeps its last value.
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
          break;
        case 3:
          str3 = SafeParcelReader.createString(parcel, j);
          break;
        case 4:
          str4 = SafeParcelReader.createString(parcel, j);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, i);
    // Field ids 1 to 4 map to the constructor arguments in order; absent fields are passed as
    // null.
    return new GetSignInIntentRequest(str1, str2, str3, str4);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new GetSignInIntentRequest[size];
  }
}
