/*
 * Builds the location pipeline: live updates, a last-known fallback, conversion to GeoAddress,
 * then validation and caching in LocationProcessor. Both variants subscribe on the work scheduler;
 * only the first moves delivery to the result scheduler.
 */
package app.location;

import android.content.Context;

import geodata.LocationData;
import io.reactivex.Observable;
import scheduler.BizScheduler;

import java.util.concurrent.TimeUnit;

public class LocationObservables
{
  public static Observable<LocationData> getLocation(Context context, LocationSubscriptionListener callback)
  {
    // If no update arrives within 5 seconds, timeout drops the live source and continues with the
    // last known location instead of failing. For example, a fix at 3 s is used, while no fix by 5
    // s switches to the cached location.
    return LocationUpdates.observeLocationUpdates(context, callback)
            .timeout(5L, TimeUnit.SECONDS, new LastKnownLocationObservable(context))
            .flatMap(new LocationToLatLng())
            .flatMap(new LocationProcessor()).subscribeOn(BizScheduler.workScheduler).observeOn(BizScheduler.resultScheduler);
  }
  public static Observable<LocationData> getLocationBackground(Context context, LocationSubscriptionListener callback)
  {
    return LocationUpdates.observeLocationUpdates(context, callback)
            .timeout(5L, TimeUnit.SECONDS, new LastKnownLocationObservable(context))
            .flatMap(new LocationToLatLng())
            .flatMap(new LocationProcessor()).subscribeOn(BizScheduler.workScheduler);
  }
}
