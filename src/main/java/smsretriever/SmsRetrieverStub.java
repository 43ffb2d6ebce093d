/*
 * Receiving side of a binder interface: the constructor registers this object under the given
 * descriptor, and onTransact passes calls on to dispatchTransaction for subclasses to handle.
 */
package smsretriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class SmsRetrieverStub extends Binder implements IInterface {
    
    public SmsRetrieverStub(String interfaceName) {
        super();
        attachInterface(this, interfaceName);
    }
    
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION (0x00ffffff) are system requests that Binder answers
        // first; only app-range codes have their descriptor checked before dispatch.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
    
}
