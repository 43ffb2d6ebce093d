/*
 * A client-side proxy for the ISignInService binder interface. Each method takes a parcel from
 * BinderProxyBase, writes its arguments in a fixed order and sends it under its own transaction
 * code: 7, 12 or 9. The receiving service must read the arguments in the same order.
 */
package app.signin2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import ipc.BinderProxyBase;
import ipc.ParcelHelper;

public final class SignInServiceProxy extends BinderProxyBase {
   public SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.signin.internal.ISignInService");
   }

   public final void setSignInMode(int mode) throws RemoteException {
      Parcel data = this.obtainParcel();
      data.writeInt(mode);
      // Code 7 carries only the mode int.
      this.sendTransaction(7, data);
   }

   public final void requestSignIn(zai request, SignInCallbacks callbacks) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeParcelable(data, request);
      // The callbacks are written as a binder interface, so the remote side can call back into
      // them, for example into a SignInCallbacksStub.
      ParcelHelper.writeStrongInterface(data, callbacks);
      this.sendTransaction(12, data);
   }

   public final void setOptions(com.google.android.gms.common.internal.c_2 accessor, int id, boolean enabled) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeStrongInterface(data, accessor);
      data.writeInt(id);
      ParcelHelper.writeBoolean(data, enabled);
      // Code 9 carries the accessor, then the id, then the flag.
      this.sendTransaction(9, data);
   }
}
