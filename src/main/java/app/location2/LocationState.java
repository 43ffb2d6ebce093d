/*
 * Process-wide static state for background location updates and a cached GeoAddress.
 * startLocationUpdates subscribes once and stores the disposable handed to its listener as
 * addressSubscription. cancelIfPending and disposeAll tear both subscriptions down.
 * getCachedAddress loads the environment's last location under lock on its first call only, and
 * setCachedAddress replaces the cached address.
 */
package app.location2;

import android.content.Context;

import app.location.EnvironmentHolder;
import app.location.LocationObservables;
import app.location.LocationSubscriptionListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class LocationState {
    public static Disposable addressSubscription;
    public static GeoAddress cachedAddress;
    public static boolean addressLoaded = false;
    public static final Object lock = new Object();
    public static Disposable locationSubscription;

    public static void disposeAll() {
        if (locationSubscription != null) {
            locationSubscription.dispose();
            locationSubscription = null;
        }
        if (addressSubscription != null) {
            addressSubscription.dispose();
            addressSubscription = null;
        }
    }

    public static boolean cancelIfPending() {
        // Returns true only when an address subscription was live and has now been disposed
        // together with the location subscription.
        if (addressSubscription == null || addressSubscription.isDisposed()) {
            return false;
        }
        disposeAll();
        return true;
    }

    public static void startLocationUpdates(Context context) {
        // Subscribes only when no subscription exists or the previous one is disposed. Both
        // consumers ignore emitted items and errors.
        if (locationSubscription == null || locationSubscription.isDisposed()) {
            locationSubscription = LocationObservables.getLocationBackground(context, new LocationSubscriptionListener() {
                @Override
                public void onSubscribed(Disposable disposable) {
                    LocationState.addressSubscription = disposable;
                }
            }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        }
    }

    public static GeoAddress getCachedAddress() {
        synchronized (lock) {
            if (!addressLoaded) {
                try {
                    cachedAddress = (GeoAddress) EnvironmentHolder.SingletonHolder.instance.getEnvironment().getLastLocation();
                } catch (Exception e) {
                }
            }
            // Set even when loading failed or yielded null, so the load is not retried. A result
            // that is not a GeoAddress throws ClassCastException, which the empty catch absorbs.
            addressLoaded = true;
        }
        return cachedAddress;
    }

    public static void setCachedAddress(GeoAddress address) {
        synchronized (lock) {
            cachedAddress = address;
        }
    }
}
