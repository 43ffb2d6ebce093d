/*
 * Rebuilds a SignInCredential from a safe-parcel Parcel by field ids 1 to 7. These are six strings
 * (id, display name, given name, family name, password, ID token) and a profile picture Uri.
 */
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
    // End offset of the object; the loop stops there, and ensureAtEnd verifies the final position.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String id = null;
    String displayName = null;
    String givenName = null;
    String familyName = null;
    Uri profilePictureUri = null;
    String password = null;
    String googleIdToken = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Dispatch is on field id, so order does not matter, and unknown ids are skipped. A parcel
      // holding only fields 1 and 7 yields a credential with just the id and ID token set; every
      // other value is null.
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          id = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          displayName = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          givenName = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          familyName = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          profilePictureUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 6:
          password = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          googleIdToken = SafeParcelReader.createString(parcel, header);
        }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new SignInCredential[size];
  }
}
