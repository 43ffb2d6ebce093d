/*
 * Emits at most one cached device location and then completes, and serves as the fallback source
 * when live updates are slow. On subscribe it reads the last known fix from each enabled provider
 * (gps, network, passive), lets LocationPicker choose among them, and emits the chosen one if
 * there is one. All of this runs synchronously inside subscribeActual. Disposal only flips the
 * flag that isDisposed reports.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.location2.LocationPicker;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public  class LastKnownLocationObservable extends Observable<Location> implements Disposable {
  public Context context;
  public boolean disposed;

  public LastKnownLocationObservable(Context context)
  {
    this.context = context.getApplicationContext();
  }

  @Override
  public void dispose()
  {
    disposed = true;
  }

  @Override
  public boolean isDisposed()
  {
    return disposed;
  }

  @Override
  public void subscribeActual(Observer<? super Location> observer)
  {
    // The Observer contract needs onSubscribe first; the flag is then reset so the same instance
    // reads as live again for each new subscriber.
    observer.onSubscribe(this);
    disposed = false;
    LocationManager locationManager = (LocationManager)context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    if (locationManager == null)
    {
      observer.onError(new RuntimeException("LocationManager is null!!!"));
      observer.onComplete();
      return;
    }
    Location gpsLocation;
    Location networkLocation;
    Location passiveLocation;
    try
    {
      // Each provider is queried only if it is enabled, and a disabled one contributes null. Any
      // throwable from these calls, such as a SecurityException when location permission is
      // missing, goes to onError.
      gpsLocation = LocationProviders.isGpsEnabled(locationManager) ? locationManager.getLastKnownLocation("gps") : null;
      networkLocation = LocationProviders.isNetworkEnabled(locationManager) ? locationManager.getLastKnownLocation("network") : null;
      passiveLocation = LocationProviders.isPassiveEnabled(locationManager) ? locationManager.getLastKnownLocation("passive") : null;
    }
    catch (Throwable throwable)
    {
      observer.onError(throwable);
      observer.onComplete();
      return;
    }
    // A null pick means no item: the observer gets only onComplete, so the stream is empty.
    Location latestLocation = LocationPicker.getLatest(gpsLocation, networkLocation, passiveLocation);
    if (latestLocation != null)
    {
      observer.onNext(latestLocation);
      observer.onComplete();
    }
    else
    {
      observer.onComplete();
    }
  }
}
