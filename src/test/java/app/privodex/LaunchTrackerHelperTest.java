package app.privodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import app.AppBuildInfoSetup;
import app.elmerio.ActivityContextInitTask;
import app.log.AppLogConfig;
import app.log.notify.ListenerRegistry;
import app.log3.Analytics;
import app.log3.LogHandler;
import app.log3.LogManagerImpl;
import app.system.AppEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;
import com.velbeno.drabelia.launch.log.TinySprLaunchTrackerImpl;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.utility.plugin.PluginManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerHelperTest {
  private final List<JsonObject> launches = new CopyOnWriteArrayList<>();
  private final AddLogListener listener = report -> {
    if (report.eventPackage != null && report.eventPackage.customEvent != null
        && report.eventPackage.customEvent.key.equals("tiny_launch_info")) {
      JsonObject launch = JsonParser.parseString(report.eventPackage.customEvent.value).getAsJsonObject();
      // The App's own start ends its launch at create end (no task on top yet): not the tests' launches.
      if (launch.get("reason").getAsInt() != FinishReason.onApplicationCreateEnd.getReason()) {
        launches.add(launch);
      }
    }
  };
  private Application app;
  private ITinySprLaunchTrackerPlugin plugin;

  @Before
  public void startLogging() {
    app = RuntimeEnvironment.getApplication();
    AppBuildInfoSetup.initBuildInfo();
    AppEnvironment.initialize(app, app, 42L);
    ShellBasePluginConfig.doAllRegister();
    // Each test has a new App while the logger stays from the first test.
    ((LogManagerImpl) Analytics.logger).initialized = false;
    Analytics.logger.initSdk(app, new AppLogConfig(), app, true, true);
    plugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
    // The start graph runs once per JVM: a later test's App gets the activity tracker as the graph registers it.
    List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
    if (!callbacks.contains(TinySprKwaiActivityContext.getInstance())) {
      ActivityContextInitTask.INSTANCE.executeInner();
    }
    // Activities that earlier tests of this JVM left alive would hold the tracker's set.
    LaunchTrackerHelper.activities.clear();
    ListenerRegistry.registerAddLogListener(listener);
  }

  @After
  public void stopListening() {
    ListenerRegistry.unregisterAddLogListener(listener);
  }

  /** The report is built on a background thread and logged through the logger's thread. */
  private void awaitLaunches(int count) throws InterruptedException {
    for (int i = 0; i < 200 && launches.size() < count; i++) {
      Thread.sleep(10);
      shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    }
    Thread.sleep(100);
    shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    assertEquals(count, launches.size());
  }

  /** A cold start as Android gives it: the process starts for this app's activity on top of a new task. */
  private ActivityController<Activity> coldStart() {
    ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
    task.topActivity = new ComponentName(app, "com.velbeno.drabelia.tiny.TalreRexHomeActivity");
    ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
    shadowOf(appTask).setTaskInfo(task);
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Arrays.asList(appTask));
    // The hooks App and its lifecycle proxy call, then the activity the tracker hears of.
    plugin.onAppAttachContextEnd(app, SystemClock.elapsedRealtime());
    plugin.onAppOnCreateStart();
    plugin.onAppOnCreateEnd(app);
    return Robolectric.buildActivity(Activity.class).setup();
  }

  @Test
  public void aColdLaunchReportsItsNodesAtTheFirstFrame() throws Exception {
    assertTrue(plugin instanceof TinySprLaunchTrackerImpl);
    ActivityController<Activity> home = coldStart();
    plugin.onH5VideoFirstFrame(System.currentTimeMillis());

    awaitLaunches(1);
    JsonObject launch = launches.get(0);
    assertEquals(LaunchMode.COLD.getModel(), launch.get("model").getAsInt());
    assertEquals(FinishReason.firstFrame.getReason(), launch.get("reason").getAsInt());
    assertEquals("h5VideoFirstFrame", launch.get("finishStatus").getAsString());
    assertEquals(new HashSet<>(Arrays.asList("frameworkAttachEnd", "frameworkOnCreateStart",
        "frameworkCreateEnd", "activityCreateBegin", "activityCreateEnd", "activityPageVisible",
        "h5VideoFirstFrame")), LaunchTrackerHelper.tracker.nodeTimes.keySet());
    home.pause().stop().destroy();
  }

  @Test
  public void anUnfinishedLaunchEndsAfterSixtySeconds() throws Exception {
    ActivityController<Activity> home = coldStart();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

    awaitLaunches(1);
    assertEquals(FinishReason.Timeout.getReason(), launches.get(0).get("reason").getAsInt());
    assertEquals("activityPageVisible", launches.get(0).get("finishStatus").getAsString());
    home.pause().stop().destroy();
  }

  @Test
  public void aReturnAfterThirtySecondsAwayIsOneHotLaunch() throws Exception {
    ActivityController<Activity> home = coldStart();
    plugin.onH5VideoFirstFrame(System.currentTimeMillis());
    awaitLaunches(1);

    home.pause().stop();
    // The hook the activity tracker calls when the app goes to the background.
    plugin.onBackground();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    home.restart().resume();
    awaitLaunches(2);
    assertEquals(LaunchMode.HOT.getModel(), launches.get(1).get("model").getAsInt());
    assertEquals(FinishReason.onHotAcivityResume.getReason(), launches.get(1).get("reason").getAsInt());

    // Going to another screen of the app and back is no new launch.
    home.pause().resume();
    awaitLaunches(2);
    home.pause().stop().destroy();
  }
}
