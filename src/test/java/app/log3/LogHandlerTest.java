package app.log3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.AppBuildInfoSetup;
import app.common.TinyPrefs;
import app.device.DeviceIdProvider;
import app.elmerio.LoggingInitTask;
import app.log.notify.ListenerRegistry;
import app.log2.LogOperate;
import app.logstore.LogRecordStore;
import app.system.AppEnvironment;
import app.utils.AppContext;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.dfm.basis.ShellBasePluginConfig;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.SingletonConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import params.CommonParams;
import plugin.PluginFactory;
import policy.Policy;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
// App (the manifest's Application) does not compile yet.
@Config(application = Application.class)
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
    TinyPrefs.sharedPrefs = null;
    server = ApiServer.start(0);
    AppContext.setDebugEnabled(true);
    TinyPrefs.setDebugHost(server.hostPort());
    ShellBasePluginConfig.doAllRegister();
    registerDeviceId("ANDROID_1234");
    logger = Analytics.logger;
    // Each test has a new Application while the logger and its queue stay from the first test.
    ((LogManagerImpl) logger).initialized = false;
    LogOperate.getInstance().initialized = false;
    LogOperate.getInstance().policy = Policy.DEFAULT;
    LoggingInitTask.INSTANCE.initLogging(app);
    idle(LogHandler.getSharedHandler().getLooper());
    store = (LogRecordStore) LogOperate.getInstance().database;
  }

  @After
  public void stopServer() {
    AppContext.setDebugEnabled(false);
    server.stop();
    registerDeviceId(null);
  }

  /** DeviceIdHelper is not in the build yet: the default provider with a device id stands in. */
  private static void registerDeviceId(String id) {
    DeviceIdProvider fallback = PluginManager.getDefault(DeviceIdProvider.class);
    SingletonConfig.register(DeviceIdProvider.class, new PluginFactory<DeviceIdProvider>() {
      @Override
      public DeviceIdProvider newInstance() {
        return id == null ? fallback : (DeviceIdProvider) Proxy.newProxyInstance(
            DeviceIdProvider.class.getClassLoader(), new Class<?>[] {DeviceIdProvider.class},
            (proxy, method, args) -> method.getName().equals("getDeviceId") ? id : method.invoke(fallback, args));
      }
    });
  }

  private static void idle(Looper looper) {
    shadowOf(looper).idle();
  }

  /** Lets the clock run on and the low-frequency sender do what has come due. */
  private void advance(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    idle(LogHandler.getSharedHandler().getLooper());
    idle(LogOperate.getInstance().logManager.lowFreqHandler.getLooper());
  }

  private static ClientLog.ReportEvent[] unpack(byte[] body) throws IOException {
    try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
      return MessageNano.mergeFrom(new ClientLog.BatchReportEvent(), in.readAllBytes()).event;
    }
  }

  @Test
  public void loggedEventsAreStoredAndUploadedInABatch() throws Exception {
    logger.logCustomEvent("tiny_first", "1");
    logger.logCustomEvent("tiny_second", "2");
    idle(LogHandler.getSharedHandler().getLooper());
    assertEquals(2, store.logRecordDao.count());

    advance(10);

    assertEquals(1, server.store().logBatches().size());
    ClientLog.ReportEvent[] sent = unpack(server.store().logBatches().get(0).body);
    assertEquals(Arrays.asList("tiny_first", "tiny_second"),
        Arrays.asList(sent[0].eventPackage.customEvent.key, sent[1].eventPackage.customEvent.key));
    assertEquals("false", server.store().logBatches().get(0).params.get("encrypted"));
    assertEquals(0, store.logRecordDao.count());
    // The server's policy goes on to the other processes.
    // The app's own 5 s push-launch timer runs on a real thread and may broadcast first.
    Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(i -> "logging.intent.action.MAIN_PROCESS_POLICY_UPDATED".equals(i.getAction()))
        .findFirst().orElseThrow(AssertionError::new);
    assertEquals("NORMAL", policy.getStringExtra("main_process_policy_updated"));
  }

  @Test
  public void aBatchWithASensitiveEventIsEncrypted() throws Exception {
    CommonParams sensitive = CommonParams.create();
    sensitive.needEncrypt = true;
    logger.logCustomEvent("tiny_account", "1", sensitive);
    logger.logCustomEvent("tiny_plain", "2");
    idle(LogHandler.getSharedHandler().getLooper());

    advance(10);

    byte[] body = server.store().logBatches().get(0).body;
    assertEquals("true", server.store().logBatches().get(0).params.get("encrypted"));
    // Not the gzip stream of a plain batch.
    assertNotEquals((byte) 0x1f, body[0]);
  }

  @Test
  public void eventsOverTheSizeCapAndExpiredRecordsAreNotKept() {
    char[] huge = new char[2 * 1024 * 1024];
    Arrays.fill(huge, 'x');
    logger.logCustomEvent("tiny_huge", new String(huge));
    logger.logCustomEvent("tiny_old", "1");
    logger.logCustomEvent("tiny_new", "2");
    idle(LogHandler.getSharedHandler().getLooper());
    assertEquals(2, store.logRecordDao.count());
    long firstId = store.logRecordDao.loadAll().get(0).getId();
    long monthAgo = System.currentTimeMillis() - 31L * 24 * 3600 * 1000;
    store.database.execSQL("update LOG_RECORD set CLIENT_TIMESTAMP = ? where _id = ?",
        new Object[] {monthAgo, firstId});

    // LoggingInitTask stops the logger 5 s after the start, which clears expired records.
    LoggingInitTask.FlushLoggingRunnable.INSTANCE.run();

    assertEquals(1, store.logRecordDao.count());
    assertEquals("tiny_new", store.getReportEvent(store.logRecordDao.loadAll().get(0).getId())
        .eventPackage.customEvent.key);
  }

  @Test
  public void aFailedUploadIsRetriedThenCountedAndSentLater() throws Exception {
    server.stop();
    logger.logCustomEvent("tiny_retry", "1");
    idle(LogHandler.getSharedHandler().getLooper());
    long id = store.logRecordDao.loadAll().get(0).getId();

    // The tick at 10 s fails; retries follow 4, 8 and 16 s later, and the third counts the failure.
    advance(10);
    advance(4);
    advance(8);
    assertEquals(0, store.getFailedCount(id));
    advance(16);
    assertEquals(1, store.getFailedCount(id));
    assertTrue(store.getFirstFailTimestamp(id) > 0);

    server = ApiServer.start(0);
    TinyPrefs.setDebugHost(server.hostPort());
    advance(2);
    assertEquals("tiny_retry", unpack(server.store().logBatches().get(0).body)[0].eventPackage.customEvent.key);
    assertEquals(0, store.logRecordDao.count());
  }

  @Test
  public void comingToTheForegroundSendsOneDeviceStatAnHour() throws Exception {
    List<ClientLog.ReportEvent> stats = new CopyOnWriteArrayList<>();
    AddLogListener listener = report -> {
      if (report.statPackage != null && report.statPackage.deviceStatEvent != null) {
        stats.add(report);
      }
    };
    ListenerRegistry.registerAddLogListener(listener);
    RuntimeEnvironment.getApplication().sendStickyBroadcast(
        new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
    // Android creates the manifest's providers at start; Robolectric does not.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    try {
      Robolectric.buildActivity(Activity.class).setup().pause().stop();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Robolectric.buildActivity(Activity.class).setup();
      // The stat is built on a background thread.
      for (int i = 0; i < 100 && stats.isEmpty(); i++) {
        Thread.sleep(20);
        idle(LogHandler.getSharedHandler().getLooper());
      }
      Thread.sleep(200);
      idle(LogHandler.getSharedHandler().getLooper());

      assertEquals(1, stats.size());
      assertEquals(80, stats.get(0).statPackage.deviceStatEvent.battery);
    } finally {
      ListenerRegistry.unregisterAddLogListener(listener);
    }
  }
}
