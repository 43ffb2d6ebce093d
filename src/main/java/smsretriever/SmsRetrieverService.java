/*
 * Typed requests on the proxy: each writes its arguments after the descriptor in the order the
 * remote side reads them, then sends code 1 for a listener alone or code 2 for a token followed by
 * a listener.
 */
package smsretriever;

import android.os.IBinder;
import android.os.Parcel;

public final class SmsRetrieverService extends SmsRetrieverProxy {
    
    public SmsRetrieverService(IBinder remote) {
        super(remote);
    }
    
    public final void startRetriever(StatusListener listener) {
        Parcel parcel = super.obtainWriteParcel();
        ParcelHelper.writeInterface(parcel, listener);
        super.transactAndRead(1, parcel);
        return;
    }
    
    public final void startRetrieverWithToken(String token, StatusListener listener) {
        Parcel parcel = super.obtainWriteParcel();
        parcel.writeString(token);
        ParcelHelper.writeInterface(parcel, listener);
        super.transactAndRead(2, parcel);
        return;
    }
    
}
