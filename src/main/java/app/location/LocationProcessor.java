/*
 * Final stage of the pipeline. It rejects missing or illegal locations with an error and
 * short-circuits repeats of the saved location. Any other location is cached, saved and, when
 * needed, geocoded before it is emitted.
 */
package app.location;

import com.velbeno.utility.TextUtils;

import app.location2.GeoAddress;
import app.location2.LocationState;
import geodata.LocationData;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LocationProcessor
  implements Function<LocationData, Observable<LocationData>>
{
  @Override
  public Observable<LocationData> apply(LocationData location)
  {
    if ((location == null) || (location.isIllegalLocation())) {
      return Observable.error(new RuntimeException("Location is null!!!"));
    }
    // The environment must already be set in EnvironmentHolder, or this throws
    // NullPointerException. Coordinates use exact double equality, so 31.2 against 31.2000001
    // counts as new; an exact match re-emits the stored object and skips caching, saving and the
    // address lookup.
    LocationData last = EnvironmentHolder.SingletonHolder.instance.getEnvironment().getLastLocation();
    if ((last != null)
      && (location.getLatitude() == last.getLatitude())
      && (location.getLongitude() == last.getLongitude())) {
      return Observable.just(last);
    }
    if ((location instanceof GeoAddress)) {
      // Only GeoAddress instances go into LocationState's cache; other LocationData types are
      // saved but not cached.
      LocationState.setCachedAddress((GeoAddress)location);
    }
    EnvironmentHolder.SingletonHolder.instance.getEnvironment().saveLocation(location);
    // The address lookup runs after the save, and a failed lookup is only logged, so the location
    // is still emitted.
    if (TextUtils.isEmpty(location.getAddress())) {
      try
      {
        location.updateAddress();
      }
      catch (Exception e)
      {
        EnvironmentHolder.SingletonHolder.instance.getEnvironment().logException("updatelocation", e);
      }
    }
    return Observable.just(location);
  }
}
