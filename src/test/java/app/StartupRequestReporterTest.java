package app;

import static org.junit.Assert.assertTrue;

import app.common.TinyPrefs;
import app.utils.AppContext;

import hotstart.HotStartLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
// Each test has a sandbox of its own: the report goes out once per process, and this App start is
// the process's first, so its launch (ended at create end) is the one that asks for the report.
public class StartupRequestReporterTest {

  /** The report once the hot-start request, as the config plugin makes it on foreground, is over. */
  private static String reportAfterHotStart(ApiServer server) throws Exception {
    TinyPrefs.sharedPrefs = null;
    AppContext.setDebugEnabled(true);
    TinyPrefs.setDebugHost(server.hostPort());
    assertTrue(ShadowLog.getLogsForTag("StartupReporter").isEmpty());
    try {
      HotStartLoader.requestHotStart();
      long end = System.currentTimeMillis() + 10000;
      List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("StartupReporter");
      while (reports.isEmpty() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper();
        Thread.sleep(10);
        reports = ShadowLog.getLogsForTag("StartupReporter");
      }
      return reports.get(0).msg;
    } finally {
      AppContext.setDebugEnabled(false);
    }
  }

  @Test
  @Config(instrumentedPackages = "app.info")
  public void theReportWaitsForTheHotStartConfigAndTellsItWasRequested() throws Exception {
    ApiServer server = ApiServer.start(0);
    try {
      String report = reportAfterHotStart(server);
      assertTrue(report, report.contains("waitSuccess=true"));
      assertTrue(report, report.contains("opportunityType=1"));
      assertTrue(report, report.contains("hotStartRequested=true"));
      assertTrue(report, report.contains("coldStartRequested=false"));
    } finally {
      server.stop();
    }
  }

  @Test
  @Config(instrumentedPackages = "hotstart")
  public void aFailedHotStartEndsTheWaitAndIsNotCountedAsRequested() throws Exception {
    ApiServer server = ApiServer.start(0);
    server.stop();
    String report = reportAfterHotStart(server);
    assertTrue(report, report.contains("waitSuccess=true"));
    assertTrue(report, report.contains("hotStartRequested=false"));
  }
}
