/*
 * Runs the preload of the basis split against a test host that refuses every install. It follows
 * the preload through the progress listener and the split loader's own log events. With the retry
 * pref at 1, it checks that there are two failed attempts with their reports, and that the
 * preloader drops its listener and frees the loader. It also checks that moving the stored start
 * time back a day makes the next return to the foreground report the timeout once.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.common.TinyPrefs;
import app.log.notify.ListenerRegistry;
import app.log3.LogHandler;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import dfm.loader.DfmManager;
import dfm.loader.SplitTestHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import split.SplitFeature;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the preload runs once per process, and the split manager and the loader
// are process-wide.
@Config(instrumentedPackages = "app.analytics")
public class TinyDfmPreloaderTest {
    /**
     * Listener callbacks in the order they came; progress updates are ignored.
     */
    final List<String> heard = new ArrayList<>();
    final ITinyBasisProgressListener listener = new ITinyBasisProgressListener() {
        @Override public void onDFMWillReady() { heard.add("willReady"); }
        @Override public void onDownloadFail(SplitFeature.ErrorCode errorCode) { heard.add("fail " + errorCode); }
        @Override public void onDownloadSuccess() { heard.add("success"); }
        @Override public void updateProgress(int progress) { }
    };
    // The split loader's own reports; the app's start sends others.
    final List<String> logged = new CopyOnWriteArrayList<>();
    /**
     * Keeps only events with the three split-loader keys, each stored as key, a space, then the
     * value.
     */
    final AddLogListener logListener = report -> {
        if (report.eventPackage != null && report.eventPackage.customEvent != null
                && report.eventPackage.customEvent.key.matches("tiny_(dfm_status|launch_main_process_download_dfm|start_load_split_timeout)")) {
            logged.add(report.eventPackage.customEvent.key + " " + report.eventPackage.customEvent.value);
        }
    };

    @Before
    public void startTheApp() {
        // Sets up the process lifecycle provider, so that stopping and starting activities moves
        // the app between background and foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kwai.lite.video.lifecycle-process");
        ListenerRegistry.registerAddLogListener(logListener);
    }

    @After
    public void stopListening() {
        ListenerRegistry.unregisterAddLogListener(logListener);
    }

    /**
     * Runs the reports queued on the shared log handler, so the listener has seen them before the
     * asserts.
     */
    private void drainLogs() {
        shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
    }

    @Test
    public void aFailedInstallIsReportedRetriedAsOftenAsThePrefAllowsAndTimesOutADayLater() throws Exception {
        // A started activity, which the test later pauses and stops to send the app to the
        // background.
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(ErrorActivity.class).setup();
        // The app is not signed with the split's key, so the install service refuses the split
        // each time.
        SplitTestHost.publishBasisSplit(false);
        // One retry allowed: the first attempt plus one retry give the two failures expected
        // below.
        TinyPrefs.setDfmDownloadFailRetryCount(1);
        DfmManager.INSTANCE.addProgressListener(listener);

        TinyDfmPreloader.scheduleDfmPreload();
        SplitTestHost.waitUntil(() -> heard.size() == 2, 30000);
        // No third attempt follows.
        SplitTestHost.waitUntil(() -> heard.size() > 2, 3000);
        drainLogs();

        assertEquals(List.of("fail NON_SENSE", "fail NON_SENSE"), heard);
        assertEquals(2, logged.stream().filter(l -> l.contains("dfm_start_load")).count());
        List<String> fails = new ArrayList<>();
        for (String log : logged) {
            if (log.contains("\"fail\"")) {
                // Reduces each fail report to its msg and retryCount values, such as NON_SENSE 0.
                fails.add(log.replaceAll(".*\"msg\":\"(\\w+)\".*\"retryCount\":(\\d+).*", "$1 $2"));
            }
        }
        // The retry count runs 0 and then 1, one per attempt.
        assertEquals(List.of("NON_SENSE 0", "NON_SENSE 1"), fails);
        // The preloader left after its last retry; the loader is free for the next request.
        assertEquals(List.of(listener), DfmManager.listeners);
        // Only the test's own listener is left registered.
        assertTrue(!DfmManager.isLoading && !DfmManager.INSTANCE.isBasisInstalled());

        // A day after the load started, the return to the foreground reports the timeout, once.
        TinyPrefs.setStartLoadTime(TinyPrefs.getStartLoadTime() - 24 * 3600 * 1000L);
        // Two trips to the background and back; the single timeout event asserted below shows the
        // second trip does not report it again.
        for (int i = 0; i < 2; i++) {
            shown.pause().stop();
            // One second of main-looper time lets delayed lifecycle work run before the next
            // activity starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown = Robolectric.buildActivity(Activity.class).setup();
        }
        drainLogs();
        assertEquals(1, logged.stream().filter(l -> l.startsWith("tiny_start_load_split_timeout")).count());
    }
}
