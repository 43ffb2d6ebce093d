/*
 * Checks how AppEnvironment.initialize sorts the current process by its name and fills its fields
 * from the build values, and which version codes count as test builds. initializeIn sets the
 * process name and then initializes. Each test ends by initializing again with a null name, so the
 * forced name does not stay set for later tests.
 */
package app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.AppBuildInfoSetup;
import app.build.AppBuildInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppEnvironmentTest {

  private static void initializeIn(String processName) {
    Application app = RuntimeEnvironment.getApplication();
    AppBuildInfoSetup.initBuildInfo();
    AppEnvironment.currentProcessName = processName;
    AppEnvironment.initialize(app, app, 42L);
  }

  @After
  public void resolveTheRealProcessAgain() {
    initializeIn(null);
  }

  @Test
  public void mainProcessGetsTheBuildValuesAppBuildInfoSetupWrites() {
    initializeIn("kwai.lite.video");

    assertTrue(AppEnvironment.isMainProcess);
    assertEquals("::Main", AppEnvironment.processTag);
    // These are the values AppBuildInfoSetup.initBuildInfo wrote; the version name ends in the
    // version code, 534938.
    assertEquals("10.3.20.534938", AppEnvironment.appVersionName);
    assertEquals(534938, AppEnvironment.appCode);
    assertFalse(AppEnvironment.isTestBuild());
  }

  @Test
  public void pushProcessIsToldApartFromMain() {
    initializeIn("kwai.lite.video:pushservice");

    assertFalse(AppEnvironment.isMainProcess);
    assertTrue(AppEnvironment.isPushProcess);
    assertEquals("pushservice", AppEnvironment.shortProcessName);
    assertEquals("::pushservice", AppEnvironment.processTag);
  }

  @Test
  public void onlyTheReservedVersionCodesAreTestBuilds() {
    int code = AppBuildInfo.versionCode;
    try {
      // versionCode is a static that later tests read, so the finally block puts the old value
      // back even when an assertion fails.
      AppBuildInfo.versionCode = 888888;
      assertTrue(AppEnvironment.isTestBuild());
      AppBuildInfo.versionCode = 888889;
      assertFalse(AppEnvironment.isTestBuild());
    } finally {
      AppBuildInfo.versionCode = code;
    }
  }
}
