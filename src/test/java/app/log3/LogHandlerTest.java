/*
 * Drives the app's log pipeline end to end under Robolectric. Logged events pass from the
 * Analytics logger through the shared LogHandler thread into a LogRecordStore database, and a
 * low-frequency sender uploads them in gzip batches to a local ApiServer. Setup rebuilds
 * process-wide state for each test: it points the debug host at a fresh server and forces
 * LogManagerImpl and LogOperate to initialize again. Tests move the clock forward with advance()
 * and drain the handler loopers by hand, so every upload tick and retry happens only when a test
 * asks for it.
 */
package app.log3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.AppBuildInfoSetup;
import app.auth.TinyAuthStore;
import app.common.TinyPrefs;
import app.elmerio.LoggingInitTask;
import app.log.notify.ListenerRegistry;
import app.log2.LogOperate;
import app.logstore.LogRecordStore;
import app.system.AppEnvironment;
import app.utils.AppContext;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;
import com.velbeno.drabelia.log.db.greendao.LogRecord;
import com.velbeno.drabelia.log.notify.AddLogListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import params.CommonParams;
import policy.Policy;
import stub.server.ApiServer;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (shared by the log tests): other tests' apps leave events in the
// process-wide log queue.
@Config(instrumentedPackages = "app.log3")
public class LogHandlerTest {
  private ApiServer server;
  private AppLogger logger;
  private LogRecordStore store;

  @Before
  public void startLoggingAgainstTheStandInServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppBuildInfoSetup.initBuildInfo();
    AppEnvironment.currentProcessName = app.getPackageName();
    AppEnvironment.initialize(app, app, 42L);
    AppContext.init(app);
    // Clears the static preferences reference so preferences held from an earlier test's
    // Application are not reused.
    TinyPrefs.sharedPrefs = null;
    server = ApiServer.start(0);
    // Debug mode, together with the debug host set next, sends uploads to this test's server.
    // stopServer turns debug mode off again.
    AppContext.setDebugEnabled(true);
    TinyPrefs.setDebugHost(server.hostPort());
    ShellBasePluginConfig.doAllRegister();
    logger = Analytics.logger;
    // Each test has a new Application while the logger and its queue stay from the first test.
    ((LogManagerImpl) logger).initialized = false;
    LogOperate.getInstance().initialized = false;
    // A server reply in an earlier test can change the policy, so it is put back to DEFAULT.
    LogOperate.getInstance().policy = Policy.DEFAULT;
    LoggingInitTask.INSTANCE.initLogging(app);
    // initLogging posts work to the shared handler. Running that looper finishes setup before the
    // database is read.
    idle(LogHandler.getSharedHandler().getLooper());
    // The cast only holds if initLogging set up a LogRecordStore as the database.
    store = (LogRecordStore) LogOperate.getInstance().database;
  }

  @After
  public void stopServer() {
    AppContext.setDebugEnabled(false);
    server.stop();
  }

  private static void idle(Looper looper) {
    shadowOf(looper).idle();
  }

  /** Lets the clock run on and the low-frequency sender do what has come due. */
  private void advance(int seconds) {
    // idleFor moves the main looper's clock forward and fires tasks that have come due. The log
    // looper and the low-frequency looper then run whatever those tasks posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    idle(LogHandler.getSharedHandler().getLooper());
    idle(LogOperate.getInstance().logManager.lowFreqHandler.getLooper());
  }

  private static ClientLog.ReportEvent[] unpack(byte[] body) throws IOException {
    try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
      // Each batch body is a gzip-compressed BatchReportEvent. readAllBytes requires Java 9 or
      // later.
      return MessageNano.mergeFrom(new ClientLog.BatchReportEvent(), in.readAllBytes()).event;
    }
  }

  /** The keys of the custom events, less stats and the launch and push-process reports that the app's start sends. */
  private static List<String> keys(List<ClientLog.ReportEvent> events) {
    List<String> keys = new ArrayList<>();
    for (ClientLog.ReportEvent event : events) {
      // Events without a custom event, such as stat reports, get an empty key and are left out.
      String key = event.eventPackage == null || event.eventPackage.customEvent == null ? "" : event.eventPackage.customEvent.key;
      if (!key.isEmpty() && !key.equals("tiny_launch_info") && !key.equals("tiny_push_to_main_process_tracker")) {
        keys.add(key);
      }
    }
    return keys;
  }

  private List<String> storedKeys() {
    List<ClientLog.ReportEvent> events = new ArrayList<>();
    // Loads every stored row and decodes each row's event by id, in the order the DAO returns the
    // rows.
    for (LogRecord record : store.logRecordDao.loadAll()) {
      events.add(store.getReportEvent(record.getId()));
    }
    return keys(events);
  }

  /** Every event of the batches the stand-in server received. */
  public static List<ClientLog.ReportEvent> uploaded(ApiStore store) throws IOException {
    List<ClientLog.ReportEvent> events = new ArrayList<>();
    for (ApiStore.LogBatch batch : store.logBatches()) {
      events.addAll(Arrays.asList(unpack(batch.body)));
    }
    return events;
  }

  private List<String> uploadedKeys() throws IOException {
    return keys(uploaded(server.store()));
  }

  private long storedId(String key) {
    for (LogRecord record : store.logRecordDao.loadAll()) {
      if (store.getReportEvent(record.getId()).eventPackage.customEvent.key.equals(key)) {
        return record.getId();
      }
    }
    // Fails the test instead of returning a sentinel id.
    throw new AssertionError(key + " is not stored");
  }

  @Test
  public void loggedEventsAreStoredAndUploadedInABatch() throws Exception {
    // On Wi-Fi, signed in.
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // The shadow makes the active network Wi-Fi and connected; the uploaded events are later
    // expected to carry TYPE_WIFI.
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    TinyAuthStore.setToken("t-1");
    TinyAuthStore.setId("1001");
    TinyAuthStore.saveOrClear(true);
    logger.logCustomEvent("tiny_first", "1");
    logger.logCustomEvent("tiny_second", "2");
    idle(LogHandler.getSharedHandler().getLooper());
    assertEquals(Arrays.asList("tiny_first", "tiny_second"), storedKeys());

    // The sender's first tick comes at 10 s. After it, both events are on the server and the table
    // is empty.
    advance(10);

    assertEquals(Arrays.asList("tiny_first", "tiny_second"), uploadedKeys());
    // Neither event asked for encryption, so the batch is sent with encrypted set to false.
    assertEquals("false", server.store().logBatches().get(0).params.get("encrypted"));
    assertEquals(0, store.logRecordDao.count());
    // Both carry the network and the user of when they were logged.
    for (ClientLog.ReportEvent event : uploaded(server.store())) {
      // keys() of a one-element list skips stat reports and the app's own launch and push reports.
      if (!keys(Arrays.asList(event)).isEmpty()) {
        assertEquals(ConnectivityManager.TYPE_WIFI, event.commonPackage.networkPackage.type);
        assertEquals(1001L, event.commonPackage.identityPackage.userId);
        assertEquals(AppEnvironment.getServiceInstance().getDeviceIdResult().getUserFlag(),
            event.commonPackage.identityPackage.userFlag);
      }
    }
    // The server's policy goes on to the other processes.
    // The app's own 5 s push-launch timer runs on a real thread and may broadcast first.
    Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(i -> "logging.intent.action.MAIN_PROCESS_POLICY_UPDATED".equals(i.getAction()))
        .findFirst().orElseThrow(AssertionError::new);
    // The extra carries the policy name that the server returned with the batch.
    assertEquals("NORMAL", policy.getStringExtra("main_process_policy_updated"));
  }

  @Test
  public void aBatchWithASensitiveEventIsEncrypted() throws Exception {
    CommonParams sensitive = CommonParams.create();
    // needEncrypt on one event's params makes the whole batch that event lands in encrypted.
    sensitive.needEncrypt = true;
    logger.logCustomEvent("tiny_account", "1", sensitive);
    logger.logCustomEvent("tiny_plain", "2");
    idle(LogHandler.getSharedHandler().getLooper());

    advance(10);

    // Events that earlier tests left in the logger's queue may go out first, in plain batches.
    List<ApiStore.LogBatch> batches = server.store().logBatches();
    // Every batch except the last must hold no sensitive event; the last batch is the encrypted
    // one.
    for (ApiStore.LogBatch plain : batches.subList(0, batches.size() - 1)) {
      assertFalse(keys(Arrays.asList(unpack(plain.body))).contains("tiny_account"));
    }
    byte[] body = batches.get(batches.size() - 1).body;
    assertEquals("true", batches.get(batches.size() - 1).params.get("encrypted"));
    // Not the gzip stream of a plain batch.
    assertNotEquals((byte) 0x1f, body[0]);
  }

  @Test
  public void eventsOverTheSizeCapAndExpiredRecordsAreNotKept() {
    // 2 Mi characters of 'x' exceed the size cap, so tiny_huge is dropped at logging time and
    // never stored.
    char[] huge = new char[2 * 1024 * 1024];
    Arrays.fill(huge, 'x');
    logger.logCustomEvent("tiny_huge", new String(huge));
    logger.logCustomEvent("tiny_old", "1");
    logger.logCustomEvent("tiny_new", "2");
    idle(LogHandler.getSharedHandler().getLooper());
    assertEquals(Arrays.asList("tiny_old", "tiny_new"), storedKeys());
    // 31 days in milliseconds is 31 * 24 * 3600 * 1000 = 2,678,400,000. This is larger than the
    // int range, which is why the long literal comes first.
    long monthAgo = System.currentTimeMillis() - 31L * 24 * 3600 * 1000;
    // Backdates the row directly in SQL so that it counts as expired.
    store.database.execSQL("update LOG_RECORD set CLIENT_TIMESTAMP = ? where _id = ?",
        new Object[] {monthAgo, storedId("tiny_old")});

    // LoggingInitTask stops the logger 5 s after the start, which clears expired records.
    LoggingInitTask.FlushLoggingRunnable.INSTANCE.run();

    assertEquals(Arrays.asList("tiny_new"), storedKeys());
  }

  @Test
  public void aFailedUploadIsRetriedThenCountedAndSentLater() throws Exception {
    // With the server stopped, every upload fails to connect.
    server.stop();
    logger.logCustomEvent("tiny_retry", "1");
    idle(LogHandler.getSharedHandler().getLooper());
    long id = storedId("tiny_retry");

    // The tick at 10 s fails; retries follow 4, 8 and 16 s later, and the third counts the failure.
    advance(10);
    advance(4);
    advance(8);
    // After the 10, 4 and 8 s steps, the tick and two retries have failed, and no failure has been
    // counted yet.
    assertEquals(0, store.getFailedCount(id));
    advance(16);
    assertEquals(1, store.getFailedCount(id));
    assertTrue(store.getFirstFailTimestamp(id) > 0);

    // A new server gets a new port, so the debug host must be set again.
    server = ApiServer.start(0);
    TinyPrefs.setDebugHost(server.hostPort());
    advance(2);
    assertEquals(Arrays.asList("tiny_retry"), uploadedKeys());
    assertEquals(0, store.logRecordDao.count());
  }

  @Test
  public void aBatchAcceptedWithAPolicyNameTheAppDoesNotKnowIsNotSentAgain() throws Exception {
    // The server accepts the batch but answers with a policy name the app does not know.
    server.store().logPolicy = "THROTTLE";
    logger.logCustomEvent("tiny_once", "1");
    idle(LogHandler.getSharedHandler().getLooper());

    // A failed batch would be retried 4 s after the tick at 10 s.
    advance(10);
    advance(4);

    assertEquals(Arrays.asList("tiny_once"), uploadedKeys());
    // No row is left, and no retry was sent at 14 s.
    assertEquals(0, store.logRecordDao.count());
  }

  @Test
  public void comingToTheForegroundSendsOneDeviceStatAnHour() throws Exception {
    // A CopyOnWriteArrayList is used because the listener may add stats from a background thread
    // while the test reads the list.
    List<ClientLog.ReportEvent> stats = new CopyOnWriteArrayList<>();
    AddLogListener listener = report -> {
      if (report.statPackage != null && report.statPackage.deviceStatEvent != null) {
        stats.add(report);
      }
    };
    ListenerRegistry.registerAddLogListener(listener);
    // The sticky battery broadcast at level 80 is the value expected in the device stat's battery
    // field.
    RuntimeEnvironment.getApplication().sendStickyBroadcast(
        new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
    // Android creates the manifest's providers at start; Robolectric does not.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    try {
      // The first activity is resumed, paused and stopped, which sends the process to the
      // background. The one-second idle lets the lifecycle owner's delayed dispatch run before the
      // second activity brings the process back to the foreground.
      Robolectric.buildActivity(Activity.class).setup().pause().stop();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Robolectric.buildActivity(Activity.class).setup();
      // The stat is built on a background thread.
      for (int i = 0; i < 100 && stats.isEmpty(); i++) {
        Thread.sleep(20);
        idle(LogHandler.getSharedHandler().getLooper());
      }
      // The extra 200 ms would catch a second stat if one were sent, so the count of one means
      // something.
      Thread.sleep(200);
      idle(LogHandler.getSharedHandler().getLooper());

      assertEquals(1, stats.size());
      assertEquals(80, stats.get(0).statPackage.deviceStatEvent.battery);
    } finally {
      // Unregistering in finally keeps the listener from seeing later tests in this shared
      // sandbox.
      ListenerRegistry.unregisterAddLogListener(listener);
    }
  }
}
