package app.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SaveAccountLinkingTokenRequestCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    String str1 = null;
    String str2 = null;
    ArrayList<String> scopes = null;
    String str3 = null;
    // Each field id from 1 to 5 fills the constructor argument in the same position; other ids are
    // skipped and a repeated id keeps its last value.
    while (parcel.dataPosition() < i)
    {
      int j = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(j)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, j);
          break;
        case 1:
          pendingIntent = SafeParcelReader.createParcelable(parcel, j, PendingIntent.CREATOR);
          break;
        case 2:
          str1 = SafeParcelReader.createString(parcel, j);
          break;
        case 3:
          str2 = SafeParcelReader.createString(parcel, j);
          break;
        case 4:
          scopes = SafeParcelReader.createStringList(parcel, j);
          break;
        case 5:
          str3 = SafeParcelReader.createString(parcel, j);
        }
    }
    // Ensures reading stopped exactly at the end offset; absent fields, scopes included, reach the
    // constructor as null.
    SafeParcelReader.ensureAtEnd(parcel, i);
    return new SaveAccountLinkingTokenRequest(pendingIntent, str1, str2, scopes, str3);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SaveAccountLinkingTokenRequest[size];
  }
}
