/*
 * The receiving side of the ISignInCallbacks binder interface. dispatchTransaction reads each
 * incoming parcel by transaction code, and subclasses such as SignInCallbacksImpl supply
 * deliverResult. Codes 3, 4, 6, 7, 8 and 9 end with a no-exception reply and a true return. Codes
 * 1, 2 and 5, and any unlisted code, return false and write no reply.
 */
package app.signin2;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ipc.BinderStubBase;
import ipc.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStubBase implements SignInCallbacks {
   public SignInCallbacksStub() {
      // This descriptor is passed to BinderStubBase as the interface name of this stub.
      super("com.google.android.gms.signin.internal.ISignInCallbacks");
   }

   // Reads the incoming call; only code 8 is forwarded, the others are read and ignored
   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch (code) {
         case 1:
         case 2:
         case 5:
         default:
            // Returning false tells the binder layer the code was not handled.
            return false;
         case 3:
            // The parcelables are read in the order the sender wrote them; swapping these reads
            // would misparse the data.
            ConnectionResult connectionResult = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
            zaa response = ParcelHelper.readParcelable(data, zaa.CREATOR);
            break;
         case 4:
            ParcelHelper.readParcelable(data, Status.CREATOR);
            break;
         case 6:
            ParcelHelper.readParcelable(data, Status.CREATOR);
            break;
         case 7:
            ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
            break;
         case 8:
            this.deliverResult(ParcelHelper.readParcelable(data, zak.CREATOR));
            break;
         case 9:
            // The last case, so control falls through to the reply below.
            ParcelHelper.readParcelable(data, zag.CREATOR);
      }

      // Handled codes all reach here, including those whose payload was discarded.
      reply.writeNoException();
      return true;
   }
}
