/*
 * Client side of a binder interface. obtainWriteParcel starts a request with the interface
 * descriptor that the remote end checks, and the caller appends its arguments. transactAndRead
 * then sends the request and surfaces any exception written into the reply.
 */
package smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class SmsRetrieverProxy implements IInterface {
    
    public final IBinder remote;
    
    public final Parcel obtainWriteParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return obtain;
    }
    
    public final void transactAndRead(int code, Parcel data) {
        try {
            Parcel data1 = Parcel.obtain();
            try {
                // Flags 0 makes the call synchronous, so it waits for the reply.
                remote.transact(code, data, data1, (int)0);
                data1.readException();
            } finally {
                // The caller's data parcel is recycled too, so it must not be used after this
                // call.
                data.recycle();
                data1.recycle();
            };
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    public SmsRetrieverProxy(IBinder remote) {
        super();
        this.remote = remote;
    }
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
