/*
 * Checks how LogManagerImpl turns show, click, custom, heartbeat and page events into
 * ClientLog.ReportEvent messages. Each test initializes the process-wide Analytics logger again
 * with a fresh AppLogConfig. It registers a listener that records every added report except custom
 * events whose key starts with tiny_. drain() runs the shared LogHandler looper so that queued
 * events reach the listener. The listener is unregistered after each test so it does not collect
 * later tests' events.
 */
package app.log3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.AppBuildInfoSetup;
import app.log.AppLogConfig;
import app.log.notify.ListenerRegistry;
import app.system.AppEnvironment;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;
import com.velbeno.drabelia.log.notify.AddLogListener;

import heartbeat.HeartBeatManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import params.CommonParams;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (shared by the log tests): other tests' apps leave events in the
// process-wide log queue.
@Config(instrumentedPackages = "app.log3")
public class LogManagerImplTest {
  private final List<ClientLog.ReportEvent> reports = new ArrayList<>();
  // The app's start reports its own launch and push process ("tiny_" events); these tests look at
  // the events they log.
  private final AddLogListener listener = report -> {
    // Stat reports have no eventPackage and are kept; only custom events keyed tiny_ are dropped.
    if (report.eventPackage == null || report.eventPackage.customEvent == null
        || !report.eventPackage.customEvent.key.startsWith("tiny_")) {
      reports.add(report);
    }
  };
  private AppLogger logger;

  @Before
  public void startLogging() {
    Application app = RuntimeEnvironment.getApplication();
    AppBuildInfoSetup.initBuildInfo();
    AppEnvironment.currentProcessName = app.getPackageName();
    AppEnvironment.initialize(app, app, 42L);
    ShellBasePluginConfig.doAllRegister();
    logger = Analytics.logger;
    // Each test has a new Application while the logger stays from the first test.
    ((LogManagerImpl) logger).initialized = false;
    logger.initSdk(app, new AppLogConfig(), app, true, true);
    ListenerRegistry.registerAddLogListener(listener);
  }

  @After
  public void stopListening() {
    ListenerRegistry.unregisterAddLogListener(listener);
  }

  private List<ClientLog.ReportEvent> drain() {
    // Runs everything queued on the log looper and returns the same list the listener fills, so
    // later calls return a list that has grown.
    shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    return reports;
  }

  private static ClientLog.ReportEvent roundTrip(ClientLog.ReportEvent report) throws Exception {
    // Serializing and parsing again checks that each report survives the wire format.
    return MessageNano.mergeFrom(new ClientLog.ReportEvent(), MessageNano.toByteArray(report));
  }

  @Test
  public void showClickAndCustomEventsBecomeReportsWithTheCommonPackage() throws Exception {
    ClientEvent.ShowEvent show = new ClientEvent.ShowEvent();
    show.elementPackage = new ClientEvent.ElementPackage();
    show.elementPackage.name = "banner";
    logger.logShowEvent(show);
    ClientEvent.ClickEvent click = new ClientEvent.ClickEvent();
    click.elementPackage = new ClientEvent.ElementPackage();
    click.elementPackage.name = "like";
    logger.logClickEvent(click);
    logger.logCustomEvent("push_status", "{\"status\":1}");

    List<ClientLog.ReportEvent> sent = drain();
    assertEquals(3, sent.size());
    ClientLog.ReportEvent showReport = roundTrip(sent.get(0));
    // action2 is derived from the element name: banner gives SHOW_BANNER, and like gives
    // CLICK_LIKE_BUTTON.
    assertEquals("SHOW_BANNER", showReport.eventPackage.showEvent.elementPackage.action2);
    ClientLog.ReportEvent clickReport = roundTrip(sent.get(1));
    assertEquals("CLICK_LIKE_BUTTON", clickReport.eventPackage.clickEvent.elementPackage.action2);
    assertEquals("clickEvent", clickReport.commonPackage.additionalSeqIdPackage.customType);
    // The click carries a sequence id kept per custom type; it is 1 here for the only click
    // logged.
    assertEquals(1L, clickReport.commonPackage.additionalSeqIdPackage.customSeqId);
    ClientLog.ReportEvent custom = roundTrip(sent.get(2));
    assertEquals("push_status", custom.eventPackage.customEvent.key);
    assertEquals("{\"status\":1}", custom.eventPackage.customEvent.value);
    for (ClientLog.ReportEvent report : sent) {
      assertEquals(AppEnvironment.getServiceInstance().getDeviceId(),
          report.commonPackage.identityPackage.deviceId);
      assertEquals("kwai.lite.video", report.commonPackage.appPackage.packageName);
      assertTrue(report.commonPackage.globalAttr.contains("is_background"));
      assertEquals(logger.getSessionId(), report.sessionId);
    }
  }

  @Test
  public void eventsSampledOutOrBlockedAreDropped() {
    Application app = RuntimeEnvironment.getApplication();
    ((LogManagerImpl) logger).initialized = false;
    // Initializes again with a config that blocks one key and gives another key a sample rate of
    // 0.
    logger.initSdk(app, new AppLogConfig() {
      @Override
      public List<String> getBlockedEvents() {
        return Arrays.asList("blocked");
      }

      @Override
      public Map<String, Float> getSampleRates() {
        return Collections.singletonMap("rated_out", 0F);
      }
    }, app, true, true);
    CommonParams never = CommonParams.create();
    never.sampleRatio = 0F;
    // A sample ratio of 0 on the event's own params drops it. The config drops blocked and
    // rated_out, so only kept remains.
    logger.logCustomEvent("sampled_out", "1", never);
    logger.logCustomEvent("blocked", "1");
    logger.logCustomEvent("rated_out", "1");
    logger.logCustomEvent("kept", "1", CommonParams.create());

    List<ClientLog.ReportEvent> sent = drain();
    assertEquals(1, sent.size());
    assertEquals("kept", sent.get(0).eventPackage.customEvent.key);
  }

  @Test
  public void aHeartbeatGoesOutOncePerKeyPerDay() {
    // A return to the foreground in an earlier test sent today's hot-launch heartbeat, whose key
    // a launch heartbeat shares.
    HeartBeatManager.statusCache.clear();
    logger.reportHeartBeat(26, "cold");
    // The second call on the same day finds today's date cached under the key, so it sends
    // nothing.
    logger.reportHeartBeat(26, "cold");
    assertEquals(1, drain().size());
    ClientLog.ReportEvent heartbeat = reports.get(0);
    assertEquals(26, heartbeat.statPackage.heartBeatEvent.type);

    // The stored date becomes yesterday's, as on the first launch of a new day.
    String key = HeartBeatManager.buildKey(26);
    // java.sql.Date.toString gives yyyy-mm-dd, and 86,400,000 ms is one day. The cached value
    // therefore becomes yesterday's date, and the next call sends the heartbeat again.
    HeartBeatManager.statusCache.put(key, new Date(System.currentTimeMillis() - 86400000L).toString());
    logger.reportHeartBeat(26, "cold");
    assertEquals(2, drain().size());
    // A heartbeat is a stat report, so it has no event package.
    assertNull(reports.get(1).eventPackage);
    assertNotNull(reports.get(1).statPackage.heartBeatEvent);
  }

  @Test
  public void anActivityShownAndLeftBecomesPageShows() {
    // setup() creates, starts and resumes the activity, and pause() leaves it. This gives one show
    // event for entering the page and one for leaving it.
    Robolectric.buildActivity(Activity.class).setup().pause();

    List<ClientLog.ReportEvent> sent = drain();
    assertEquals(2, sent.size());
    ClientEvent.ShowEvent enter = sent.get(0).eventPackage.showEvent;
    // page2 holds the activity's simple class name.
    assertEquals("Activity", enter.urlPackage.page2);
    assertEquals(1, enter.action);
    assertEquals(2, sent.get(1).eventPackage.showEvent.action);
  }
}
