/*
 * Receiving side of the custom tabs callback Binder: each incoming transaction is unpacked from
 * the Parcel and handed to a method on this object cast to c_2.b. Nullable Parcelable arguments
 * use ParcelHelper's format: an int flag of 1 followed by the object, or a lone 0 for null. The
 * sending side must write the same layout.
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

import oy.c_2;

/**
 * Callback interface for custom tabs.
 */
public interface CustomTabsCallback extends IInterface {

    abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {

        public CustomTabsCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it instead of a proxy.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }


        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry an interface token; INTERFACE_TRANSACTION and the other
            // system codes lie outside this range and are not checked.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
            }

            // calls are dispatched to the concrete callback implementation
            Bundle result;
            // Arguments are read in the order the caller wrote them. Codes 4, 5 and 7 write a
            // no-exception marker into the reply; the other codes write nothing back.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                case 2:
                    ((c_2.b) this).w0(data.readInt(), ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    return true;
                case 3:
                    ((c_2.b) this).o0(data.readString(), ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    return true;
                case 4:
                    ((c_2.b) this).v0(ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case 5:
                    ((c_2.b) this).x0(data.readString(), ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case 6:
                    ((c_2.b) this).y0(data.readInt(), ParcelHelper.<Uri>readParcelable(data, Uri.CREATOR), data.readInt() != 0, ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    return true;
                case 7:
                    result = ((c_2.b) this).t0(data.readString(), ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    // The returned Bundle is written with the same presence flag, so a null result
                    // becomes a single 0.
                    ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                case 8:
                    ((c_2.b) this).u0(data.readInt(), data.readInt(), ParcelHelper.<Bundle>readParcelable(data, Bundle.CREATOR));
                    return true;
            }

            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


    }

    class ParcelHelper {

        public static <T extends Parcelable> void writeParcelable(Parcel out, T value, int parcelableFlags) {
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }

        public static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // Consumes the flag int first; a 0 yields null without calling the creator.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }
    }
}
