/*
 * Wraps Android location updates as an Observable that emits the first fix and completes.
 * subscribe checks permission, foreground state and the calling thread, then registers one
 * listener for each enabled provider on a private HandlerThread looper. The first callback emits,
 * completes and calls dispose, which unregisters the listener and quits the looper. The emitter
 * also calls dispose when downstream cancels, such as the timeout in LocationObservables.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import app.location2.LocationLogger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.disposables.Disposable;

public class LocationUpdates
        implements ObservableOnSubscribe<Location>, Disposable
{
  public Context context;
  public LocationSubscriptionListener callback;
  public LocationUpdateListener listener;
  public Looper looper;
  /**
   * Passed to LocationLogger as the first-fix flag, then cleared after that provider's first
   * report.
   */
  public volatile boolean gpsFirstFix = true;
  public volatile boolean networkFirstFix = true;
  public volatile boolean passiveFirstFix = true;

  public LocationManager locationManager;
  public volatile long lastRequestTime;

  public LocationUpdates(Context context, LocationSubscriptionListener callback)
  {
    this.context = context.getApplicationContext();
    this.callback = callback;
  }

  @CheckReturnValue
  @SchedulerSupport("none")
  public static Observable<Location> observeLocationUpdates(Context context, LocationSubscriptionListener callback)
  {
    return Observable.create(new LocationUpdates(context, callback));
  }

  /**
   * Lazily starts one HandlerThread named request-location and reuses its looper for all
   * providers, so callbacks run off the subscribing thread.
   */
  public final Looper ensureLooper()
  {
    if (looper == null)
    {
      HandlerThread handlerThread = new HandlerThread("request-location");
      handlerThread.start();
      looper = handlerThread.getLooper();
    }
    return looper;
  }

  /**
   * Called from the emitter when downstream cancels and from the listener after the first fix. It
   * does nothing until subscribe has obtained a LocationManager. Afterwards the looper thread ends
   * and the context is null, so a later subscribe on this instance would fail on that context.
   */
  @Override
  public void dispose()
  {
    if (locationManager == null) {
      return;
    }
    try
    {
      if (listener != null) {
        locationManager.removeUpdates(listener);
      }
      if (looper != null) {
        looper.quit();
      }
      listener = null;
      context = null;
      locationManager = null;
      return;
    }
    catch (Exception ignored) {}
  }

  @Override
  public boolean isDisposed()
  {
    return (listener == null) && (locationManager == null);
  }

  @Override
  public void subscribe(ObservableEmitter<Location> emitter)
  {
    // The listener is created and the callback is handed this disposable before any check, so
    // callers can cancel even when a check below ends the stream early.
    listener = new LocationUpdateListener(emitter, this);
    lastRequestTime = SystemClock.elapsedRealtime();
    if (callback != null) {
      callback.onSubscribed(this);
    }
    // Each early exit below completes without items. Completion is not a timeout, so the
    // downstream fallback to the last known location is not used and the stream ends empty.
    locationManager = ((LocationManager)context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
    if (locationManager == null)
    {
      emitter.onComplete();
      return;
    }
    LocationEnvironment environment = EnvironmentHolder.SingletonHolder.instance.getEnvironment();
    if ((environment.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) || (environment.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")))
    {
      if (!environment.isAppOnForeground())
      {
        emitter.onComplete();
        return;
      }
      if (Looper.myLooper() == Looper.getMainLooper())
      {
        emitter.onComplete();
        return;
      }
      LocationProviders.initProviders(locationManager);
      // Each enabled provider gets updates at least 1000 ms apart with no minimum distance, all
      // sent to the same listener and looper. With gps and network enabled there are two
      // registrations, and whichever fixes first wins.
      if (LocationProviders.isGpsEnabled(locationManager)) {
        if (listener != null) {
          locationManager.requestLocationUpdates("gps", 1000L, 0.0F, listener, ensureLooper());
        }
      }
      if (LocationProviders.isNetworkEnabled(locationManager)) {
        if (listener != null) {
          locationManager.requestLocationUpdates("network", 1000L, 0.0F, listener, ensureLooper());
        }
      }
      if (LocationProviders.isPassiveEnabled(locationManager)) {
        if (listener != null) {
          locationManager.requestLocationUpdates("passive", 1000L, 0.0F, listener, ensureLooper());
        }
      }
      emitter.setDisposable(this);
      return;
    }
    emitter.onComplete();
  }

  public class LocationUpdateListener
          implements LocationListener
  {
    public ObservableEmitter<Location> emitter;
    public LocationUpdates owner;

    public LocationUpdateListener(ObservableEmitter<Location> emitter, LocationUpdates owner)
    {
      this.emitter = emitter;
      this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location)
    {
      // The fix is emitted and the stream completed before dispose, so any later callback reaches
      // a finished emitter, which drops it.
      if (location != null)
      {
        emitter.onNext(location);
        emitter.onComplete();
        owner.dispose();
        // Latency is measured from subscribe: a request at 10000 ms and a gps fix at 12500 ms
        // reports 2500 ms with the gps flag, which is then cleared. Fixes from other providers are
        // not logged.
        if ("gps".equals(location.getProvider()))
        {
          LocationLogger.reportLocation(location, gpsFirstFix, SystemClock.elapsedRealtime() - lastRequestTime);
          gpsFirstFix = false;
        }
        else if ("network".equals(location.getProvider()))
        {
          LocationLogger.reportLocation(location, networkFirstFix, SystemClock.elapsedRealtime() - lastRequestTime);
          networkFirstFix = false;
        }
        else if ("passive".equals(location.getProvider()))
        {
          LocationLogger.reportLocation(location, passiveFirstFix, SystemClock.elapsedRealtime() - lastRequestTime);
          passiveFirstFix = false;
        }
        location.getLatitude();
        location.getLongitude();
        location.getProvider();
        return;
      }
      // A null location raises an error without disposing, so the updates stay registered until
      // downstream cancels.
      emitter.onError(new Throwable("location is null"));
    }

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}
  }
}
