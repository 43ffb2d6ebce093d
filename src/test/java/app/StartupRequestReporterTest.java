/*
 * Checks the startup request report, which the app logs as a custom event. A helper points the app
 * at a local stub server, fires the hot-start request, and pumps the loopers until the report
 * arrives. One test checks the report's flags and that the next log upload carries the same text.
 * The other test stops the server first, so the hot-start request fails.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.TinyPrefs;
import app.log.notify.ListenerRegistry;
import app.log2.LogOperate;
import app.log3.LogHandler;
import app.log3.LogHandlerTest;
import app.utils.AppContext;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.notify.AddLogListener;

import hotstart.HotStartLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
// Each test has a sandbox of its own: the report goes out once per process, and this App start is
// the process's first, so its launch (ended at create end) is the one that asks for the report.
public class StartupRequestReporterTest {

  /** The report once the hot-start request, as the config plugin makes it on foreground, is over. */
  private static String reportAfterHotStart(ApiServer server) throws Exception {
    // Drops the cached preferences object before the debug host is written.
    TinyPrefs.sharedPrefs = null;
    AppContext.setDebugEnabled(true);
    TinyPrefs.setDebugHost(server.hostPort());
    // A thread-safe list, because reports may be added from a thread other than the one polling
    // it.
    List<String> reports = new CopyOnWriteArrayList<>();
    AddLogListener listener = report -> {
      if (report.eventPackage != null && report.eventPackage.customEvent != null
          && "startup_request_report".equals(report.eventPackage.customEvent.key)) {
        reports.add(report.eventPackage.customEvent.value);
      }
    };
    ListenerRegistry.registerAddLogListener(listener);
    try {
      HotStartLoader.requestHotStart();
      // Polls for at most 10 s of wall time. Each round runs main-looper tasks, gives background
      // threads 10 ms, then drains the shared log handler's looper so that reports queued there
      // reach the listener.
      long end = System.currentTimeMillis() + 10000;
      while (reports.isEmpty() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(10);
        shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
      }
      // If no report came within the limit, get(0) throws IndexOutOfBoundsException and the test
      // fails here.
      return reports.get(0);
    } finally {
      // Unregistered in finally, so the listener never outlives this call, even when the wait
      // throws.
      ListenerRegistry.unregisterAddLogListener(listener);
    }
  }

  @Test
  @Config(instrumentedPackages = "app.info")
  public void theReportWaitsForTheHotStartConfigAndTellsItWasRequested() throws Exception {
    // Port 0 lets the stub server pick a free port, and hostPort gives it back for the debug host.
    ApiServer server = ApiServer.start(0);
    try {
      String report = reportAfterHotStart(server);
      assertTrue(report, report.contains("\"waitSuccess\":true"));
      assertTrue(report, report.contains("\"opportunityType\":1"));
      assertTrue(report, report.contains("\"hotStartRequested\":true"));
      assertTrue(report, report.contains("\"hotStartRequestWhen\":true"));
      assertTrue(report, report.contains("\"coldStartRequested\":false"));
      // It goes out with the next upload of the logs.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      // After 10 s of main-looper time, runs whatever the log manager's low-frequency handler
      // holds, so that the upload reaches the server's store.
      shadowOf(LogOperate.getInstance().logManager.lowFreqHandler.getLooper()).idle();
      List<String> uploaded = new ArrayList<>();
      for (ClientLog.ReportEvent event : LogHandlerTest.uploaded(server.store())) {
        if (event.eventPackage != null && event.eventPackage.customEvent != null) {
          uploaded.add(event.eventPackage.customEvent.value);
        }
      }
      // The exact report string must appear among the uploaded custom event values.
      assertTrue(uploaded.toString(), uploaded.contains(report));
    } finally {
      AppContext.setDebugEnabled(false);
      server.stop();
    }
  }

  @Test
  @Config(instrumentedPackages = "hotstart")
  public void aFailedHotStartEndsTheWaitAndIsNotCountedAsRequested() throws Exception {
    ApiServer server = ApiServer.start(0);
    // Stopping the server at once leaves a host that takes no connections, so the hot-start
    // request fails while the wait still ends.
    server.stop();
    String report = reportAfterHotStart(server);
    // Debug mode is switched off before the asserts, so a failing assert does not leave it on.
    AppContext.setDebugEnabled(false);
    assertTrue(report, report.contains("\"waitSuccess\":true"));
    assertTrue(report, report.contains("\"hotStartRequested\":false"));
  }
}
