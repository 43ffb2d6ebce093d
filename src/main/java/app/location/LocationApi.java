/*
 * Static entry point for location features that delegates every call. Cached data and startup go
 * to LocationState, streams go to LocationObservables, and hand-made points become GeoAddress
 * objects. observeLocation delivers on the result scheduler, while observeLocationBackground
 * leaves delivery on the worker thread.
 */
package app.location;

import android.content.Context;

import app.location2.GeoAddress;
import app.location2.LocationState;
import geodata.LocationData;
import io.reactivex.Observable;

public final class LocationApi
{
  public static LocationData getCachedLocation()
  {
    return LocationState.getCachedAddress();
  }

  public static boolean hasCachedLocation()
  {
    return LocationState.cancelIfPending();
  }

  public static void initialize(Context context)
  {
    LocationState.startLocationUpdates(context);
  }

  public static Observable<LocationData> observeLocation(Context context, LocationSubscriptionListener listener)
  {
    return LocationObservables.getLocation(context, listener);
  }

  public static Observable<LocationData> observeLocationBackground(Context context, LocationSubscriptionListener listener)
  {
    return LocationObservables.getLocationBackground(context, listener);
  }

  public static LocationData createLocation(double latitude, double longitude, String address)
  {
    return new GeoAddress(latitude, longitude, address);
  }
}
