/*
 * Rebuilds a GetSignInIntentRequest from a safe-parcel Parcel with four string fields, ids 1 to 4,
 * each left null when absent.
 */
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
    // Marks where this object ends; reading must stop there, and ensureAtEnd checks that it did.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String serverClientId = null;
    String hostedDomainFilter = null;
    String sessionId = null;
    String nonce = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Fields may come in any order. An unknown id is skipped by its encoded size, and a repeated
      // id keeps the last value read; for example, two field-3 entries leave the second as the
      // session id.
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          serverClientId = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          hostedDomainFilter = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          sessionId = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          nonce = SafeParcelReader.createString(parcel, header);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GetSignInIntentRequest(serverClientId, hostedDomainFilter, sessionId, nonce);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new GetSignInIntentRequest[size];
  }
}
