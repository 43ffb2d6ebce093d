/*
 * Client-side Binder proxy for the app indexing service, tagged with the interface name passed to
 * the base class.
 */
package app.indexing;

import android.os.IBinder;
import android.os.Parcel;

import com.google.firebase.appindexing.internal.zzg;
import com.google.firebase.appindexing.internal.zzz;

import remotecall.ServiceCallbacks;

import util.collect.AbstractServiceProxy;
import util.collect.ParcelUtils;

public final class IndexingServiceProxy extends AbstractServiceProxy {
    public IndexingServiceProxy(IBinder binder) {
        super(binder, "com.google.firebase.appindexing.internal.IAppIndexingService");
    }

    /**
     * Writes the callback first and then the request, an order that must match what the service
     * expects, and sends transaction code 8. It reads the zzg from the reply before recycling the
     * reply, because a recycled parcel can no longer be read.
     */
    public final zzg indexThings(ServiceCallbacks callbacks, zzz thingsZzz) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeCallback(obtainAndWriteInterfaceToken, callbacks);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, thingsZzz);
        Parcel transactAndReadParcel = transactAndReadParcel(8, obtainAndWriteInterfaceToken);
        zzg result = ParcelUtils.readParcelable(transactAndReadParcel, zzg.CREATOR);
        transactAndReadParcel.recycle();
        return result;
    }
}
