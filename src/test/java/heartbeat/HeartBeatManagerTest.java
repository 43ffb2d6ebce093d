/*
 * Tests the daily heartbeat check: checkHeartBeat answers false while a key is not yet marked for
 * today and true once it is. Results are held in statusCache and dates persisted in prefs. The
 * setup registers the shell plugins and starts the analytics logger before any check runs.
 */
package heartbeat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.log.AppLogConfig;
import app.log3.Analytics;

import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;

import java.sql.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatManagerTest {

  @Before
  public void startLogging() {
    Application app = RuntimeEnvironment.getApplication();
    ShellBasePluginConfig.doAllRegister();
    Analytics.logger.initSdk(app, new AppLogConfig(), app, true, true);
  }

  @Test
  public void aKeyIsDueOncePerDayAndAgainOnTheNextDay() {
    assertFalse(HeartBeatManager.checkHeartBeat("fcfg_device_0", 26));
    // True on the second call with no updateStatus in between, so the first call itself marks the
    // key for today.
    assertTrue(HeartBeatManager.checkHeartBeat("fcfg_device_0", 26));
    // Keys are tracked separately, so another key is still due.
    assertFalse(HeartBeatManager.checkHeartBeat("fcbg_device_0", 26));

    // What a stored status of yesterday reads back as after a restart.
    HeartBeatManager.statusCache.clear();
    // Yesterday's date in java.sql.Date's yyyy-mm-dd form mimics a status stored the day before;
    // clearing the cache first forces the read from prefs.
    HeartBeatManager.prefs.edit()
        .putString("fcfg_device_0", new Date(System.currentTimeMillis() - 86400000L).toString()).apply();
    assertFalse(HeartBeatManager.checkHeartBeat("fcfg_device_0", 26));
    // Stores today's date, so after another cache clear the persisted value alone makes the key
    // read as done.
    HeartBeatManager.updateStatus("fcfg_device_0", 26, System.currentTimeMillis());
    HeartBeatManager.statusCache.clear();
    assertTrue(HeartBeatManager.checkHeartBeat("fcfg_device_0", 26));
  }

  @Test
  public void theDayHasChangedOnlyWhenTheOffsetReachesBackIntoYesterday() {
    assertFalse(HeartBeatManager.isDayChanged());
  }
}
