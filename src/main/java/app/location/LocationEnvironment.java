/*
 * Callbacks the host app supplies to the location code: permission and foreground checks, storage
 * of the last location, exception logging and event configuration. An implementation is installed
 * through EnvironmentHolder.
 */
package app.location;

import android.content.Context;

import clientevent.ClientEventBuilder;
import geodata.LocationData;

public abstract interface LocationEnvironment {

  /**
   * 检查是否获得当前权限
   */
  boolean checkPermission(Context context, String permission);

  boolean isAppOnForeground();

  LocationData getLastLocation();

  void saveLocation(LocationData location);

  void logException(String tag, Throwable throwable);

  void setConfig(ClientEventBuilder builder);
}
