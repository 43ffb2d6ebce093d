/*
 * Checks that LoggingInitTask.initLogging leaves the shared Analytics logger initialized,
 * configured with an AppLogConfig, in the main process and holding a non-empty session id. Before
 * the call, the test sets the build info, the process name, the environment and the plugin
 * registrations, all of which are process-wide state that initLogging works from.
 */
package app.elmerio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.AppBuildInfoSetup;
import app.log.AppLogConfig;
import app.log3.Analytics;
import app.log3.LogManagerImpl;
import app.system.AppEnvironment;

import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoggingInitTaskTest {

  @Test
  public void startsTheRegisteredLoggerWithTheAppsConfig() {
    Application app = RuntimeEnvironment.getApplication();
    AppBuildInfoSetup.initBuildInfo();
    AppEnvironment.currentProcessName = app.getPackageName();
    AppEnvironment.initialize(app, app, 42L);
    ShellBasePluginConfig.doAllRegister();

    LoggingInitTask.INSTANCE.initLogging(app);

    LogManagerImpl logger = (LogManagerImpl) Analytics.logger;
    assertTrue(logger.initialized);
    assertTrue(LogManagerImpl.getSdkContext() instanceof AppLogConfig);
    assertTrue(LogManagerImpl.isMainProcess());
    assertFalse(logger.getSessionId().isEmpty());
  }
}
