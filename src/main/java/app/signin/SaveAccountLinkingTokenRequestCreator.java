/*
 * Rebuilds a SaveAccountLinkingTokenRequest from a safe-parcel Parcel. Field 1 is a consent
 * PendingIntent; fields 2 to 5 are the token type, service id, scope list and session id.
 */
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
    // End offset of this object; the loop stops there, and ensureAtEnd checks that no field ran
    // past it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent consentPendingIntent = null;
    String tokenType = null;
    String serviceId = null;
    ArrayList<String> scopes = null;
    String sessionId = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Dispatch is on field id, so order does not matter. Unknown ids are skipped and a missing
      // field stays null; for example, a parcel with no field 4 passes scopes as null rather than
      // as an empty list.
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          consentPendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 2:
          tokenType = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          serviceId = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          scopes = SafeParcelReader.createStringList(parcel, header);
          break;
        case 5:
          sessionId = SafeParcelReader.createString(parcel, header);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SaveAccountLinkingTokenRequest(consentPendingIntent, tokenType, serviceId, scopes, sessionId);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SaveAccountLinkingTokenRequest[size];
  }
}
