/*
 * Turns an Android Location into a GeoAddress that holds only its latitude and longitude, wrapped
 * as a one-item Observable for flatMap.
 */
package app.location;

import android.location.Location;

import app.location2.GeoAddress;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LocationToLatLng
  implements Function<Location, Observable<GeoAddress>>
{
  @Override
  public Observable<GeoAddress> apply(Location location)
  {
    return Observable.just(new GeoAddress(location.getLatitude(), location.getLongitude()));
  }
}
