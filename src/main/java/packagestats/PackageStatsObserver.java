/*
 * Binder-side receiver for package size statistics: a remote caller sends one transaction, and
 * Stub unpacks it into a single onStatsReceived call that subclasses implement. The descriptor
 * given to attachInterface must equal the one enforced and returned in onTransact.
 */
package packagestats;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {
    void onStatsReceived(PackageStats pStats, boolean succeeded);

    abstract class Stub extends Binder implements PackageStatsObserver {
        public Stub() {
            attachInterface(this, "android.content.pm.IPackageStatsObserver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("android.content.pm.IPackageStatsObserver");
                // Arguments are read in the order the caller wrote them: an int flag (nonzero
                // means a PackageStats parcel follows, zero means null), then an int read as the
                // success boolean.
                onStatsReceived(data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null, data.readInt() != 0);
                return true;
            }
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("android.content.pm.IPackageStatsObserver");
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }
}
