/*
 * Starts startup reporting and prepares PrivoDexHooks when SafeModeCounter reports safe mode as
 * enabled; otherwise it only reads StartupReporter.INSTANCE.
 */
package app;

import app.info.SafeModeCounter;
import app.info.StartupReporter;
import app.info.PrivoDexHooks;

public final class LaunchHelper {
   public static final void initLaunchTracking() {
      StartupReporter reporter;
      // StartupReporter.start and PrivoDexHooks.prepare run only when safe mode is enabled.
      if (!SafeModeCounter.isSafeModeEnabled()) {
         reporter = StartupReporter.INSTANCE;
      } else {
         reporter = StartupReporter.INSTANCE;
         StartupReporter.start();
         PrivoDexHooks.prepare();
      }
   }
}
