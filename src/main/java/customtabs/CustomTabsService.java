/*
 * Calling side of the custom tabs service Binder. asInterface returns the local implementation
 * when the binder lives in this process, and otherwise wraps it in CustomTabsServiceProxy. Each
 * proxy method writes the interface token and its arguments, makes a blocking transact call,
 * rethrows any remote exception and turns the int reply into a boolean. The transaction codes 2, 3
 * and 4 and the argument order must match what the service side expects.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of the custom tabs service.
 */
public interface CustomTabsService extends IInterface {

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> otherBundles) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {

        public static CustomTabsService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // queryLocalInterface returns non-null only when an object registered under this
            // descriptor lives in the same process; the instanceof test guards the cast.
            return (CustomTabsService) (localInterface != null && localInterface instanceof CustomTabsService ? (CustomTabsService) localInterface : new CustomTabsServiceProxy(binder));
        }

        public static class CustomTabsServiceProxy implements CustomTabsService {
            /**
             * The binder this proxy forwards every call to; asBinder exposes it unchanged.
             */
            public IBinder remote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                readResult:
                {
                    int status;
                    try {
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        data.writeStrongInterface(callback);
                        // newSession uses code 3; flags 0 means the call blocks until the reply
                        // arrives.
                        this.remote.transact(3, data, reply, 0);
                        // Rethrows any exception the service wrote into the reply, before the
                        // result int is read.
                        reply.readException();
                        status = reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    // Any nonzero int means true.
                    if (status != 0) {
                        result = true;
                        break readResult;
                    }

                    result = false;
                }

                return result;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean result;
                Parcel reply;
                int status;
                readResult:
                {
                    Parcel data = Parcel.obtain();
                    reply = Parcel.obtain();

                    try {
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        data.writeLong(flags);
                        // warmup uses code 2 and sends the flags as a long.
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                        status = reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    if (status != 0) {
                        result = true;
                        break readResult;
                    }

                    result = false;
                }

                return result;
            }

            @Override
            public boolean mayLaunchUrl(CustomTabsCallback callback, Uri uri, Bundle extras, List<Bundle> otherBundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                readResult:
                {
                    int status;
                    try {
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        data.writeStrongInterface(callback);
                        // Uri and extras may be null: each is written as a 1 followed by its
                        // contents, or as a lone 0.
                        ParcelWriter.writeParcelable(data, uri, 0);
                        ParcelWriter.writeParcelable(data, extras, 0);
                        // A null list is written as a length of -1.
                        data.writeTypedList(otherBundles);
                        this.remote.transact(4, data, reply, 0);
                        reply.readException();
                        status = reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    if (status != 0) {
                        result = true;
                        break readResult;
                    }

                    result = false;
                }

                return result;
            }
        }
    }

    class ParcelWriter {

        public static <T extends Parcelable> void writeParcelable(Parcel out, T value, int parcelableFlags) {
            // Same nullable layout that ParcelHelper.readParcelable reads on the callback side.
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
