/*
 * Wraps LocationManager.isProviderEnabled for the gps, network and passive providers and turns any
 * exception into false, so callers can test providers without their own error handling.
 */
package app.location;

import android.location.LocationManager;

public class LocationProviders {

  /**
   * Static and unsynchronized; initProviders sets it to true once, and nothing here resets it.
   */
  public static boolean providersChecked;

  /**
   * If isProviderEnabled throws, the stack trace is printed and the provider reads as disabled, so
   * its updates are simply not requested.
   */
  public static boolean isGpsEnabled(LocationManager locationManager)
  {
    try
    {
      boolean enabled = locationManager.isProviderEnabled("gps");
      return enabled;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isNetworkEnabled(LocationManager locationManager)
  {
    try
    {
      boolean enabled = locationManager.isProviderEnabled("network");
      return enabled;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isPassiveEnabled(LocationManager locationManager)
  {
    try
    {
      boolean enabled = locationManager.isProviderEnabled("passive");
      return enabled;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  // Only marks the providers as checked; the manager itself is not inspected.
  public static void initProviders(LocationManager locationManager)
  {
    if (!providersChecked)
    {
      providersChecked = true;
    }
  }
}
