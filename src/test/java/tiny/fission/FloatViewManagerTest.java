/*
 * Runs a full app launch under Robolectric and checks the floating pendant that the home screen
 * adds to its window manager. The test starts the process-lifecycle provider, launches the entry
 * activity and the home activity it starts, then finds the pendant among the window manager's
 * views. A tap while logged out must open the sign-in screen with a fixed source. After signIn, a
 * second tap must open the landing page on the bind page. A log listener collects widget show and
 * click events, and the test expects one show followed by two clicks.
 */
package tiny.fission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static velbeno.drabelia.tiny.fission.bindcode.TinyBindCodePluginImplTest.signIn;
import static velbeno.drabelia.tiny.fission.bindcode.TinyBindCodePluginImplTest.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.common.TinyPrefs;
import app.log.notify.ListenerRegistry;
import app.log3.LogHandler;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.drabelia.tiny.PrivoDexActivity;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.login.activity.TinyLoginActivity;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.server.ApiServerRule;

import velbeno.drabelia.tiny.fission.widget.ui.TordaLiaFloatView;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the pendant config and the float views are process-wide.
@Config(instrumentedPackages = "tiny.fission")
public class FloatViewManagerTest {
    /**
     * The Robolectric application that every intent and shadow lookup in the test goes through.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void theHomeScreenShowsThePendantWhichOpensItsLink() throws Exception {
        // A thread-safe list, since the listener runs wherever the logger calls it, which need not
        // be the test thread.
        List<String> widgetLogs = new CopyOnWriteArrayList<>();
        ListenerRegistry.registerAddLogListener(report -> {
            ClientEvent.EventPackage event = report.eventPackage;
            // Only widget events count: a show or click whose element has action2 WIDGET. Any
            // other event, or one with neither part, is ignored.
            if (event != null && event.showEvent != null && "WIDGET".equals(event.showEvent.elementPackage.action2)) {
                widgetLogs.add("show");
            } else if (event != null && event.clickEvent != null && "WIDGET".equals(event.clickEvent.elementPackage.action2)) {
                widgetLogs.add("click");
            }
        });
        // Marks the interest page as already entered, the opposite of the first-start setup in the
        // discovery test.
        TinyPrefs.setHasEnterInterestPage(true);
        // Android creates the manifest's providers at process start; this one starts the process
        // lifecycle whose start sends the hot start and then the cold-start config.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // The package's launch intent picks the entry activity. That activity then starts the
        // home, whose intent is taken from the application's queue of started activities.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(PrivoDexActivity.class, launch).setup();
        TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        // The pendant is added asynchronously, so waitFor idles until a TordaLiaFloatView appears
        // and fails after 10 s if none does.
        View pendant = waitFor(() -> windows.getViews().stream().filter(v -> v instanceof TordaLiaFloatView).findFirst().orElse(null));

        // Logged out, a tap opens the sign-in screen first.
        tap(pendant);
        // getNextStartedActivity takes the intent off the queue, so each wait here sees only what
        // the tap just before it started.
        Intent login = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TinyLoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra must be present and equal -102; the 0 default makes a missing extra fail.
        assertEquals(-102, login.getIntExtra("arg_tiny_login_source", 0));

        signIn("ravi@mail.example");
        tap(pendant);
        Intent opened = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TalreRexLandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://incentive.shortvideo.example/tiny/bind-page", opened.getStringExtra("key_tiny_landing_origin_url"));
        // Widget logs pass through the shared log handler's looper; idling it delivers them before
        // the list is compared.
        shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
        // The logged-out tap and the logged-in tap each log a click, after the single show.
        assertEquals(Arrays.asList("show", "click", "click"), widgetLogs);
    }

    /**
     * Sends a down and an up 50 ms apart at the same point (10, 10), so the view receives a
     * complete tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
