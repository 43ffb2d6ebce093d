/*
 * Drives the discovery pages of the home screen under Robolectric against the local API server and
 * checks the vote controls. Each test opens the home activity with the interest page marked as not
 * yet entered and waits until the discovery pager has an adapter. It then moves the pager, clicks
 * like or dislike, and checks the view state, the vibration and the vote requests the server
 * recorded. Work on the computation scheduler is parked on a TestScheduler that is never advanced.
 * After each test the activity is destroyed and the Rx hooks are reset, so later tests start
 * clean.
 */
package tiny.discovery.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import app.common.TinyPrefs;
import app.exoplayer.ExoPlayerWrapperTest;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestRootFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServerRule;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class InterestPresentersTest {
    /**
     * Starts the local API server for each test; lastVote reads the requests it stored.
     */
    @Rule
    public final ApiServerRule server = new ApiServerRule();
    /**
     * Kept so tearDown can walk the activity down through pause, stop and destroy.
     */
    private ActivityController<TalreRexHomeActivity> home;
    /**
     * The home's discovery root fragment; its viewPager and view are what every check reads.
     */
    private TinyInterestRootFragment discovery;

    @Before
    public void openTheHomeScreenOnAFirstStart() throws Exception {
        // Marks the interest page as not yet entered, so the home opens as it does on a first
        // start.
        TinyPrefs.setHasEnterInterestPage(false);
        // The slide guide starts 2 s (real time) after playback and scrolls the pager: held off,
        // so a slow run cannot move the pages under the test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // No video decoder: a playing video paces its frames on the player's own thread, where
        // each frame moves the shared test clock on at a real-time moment (the dislike's 300 ms).
        home = Robolectric.buildActivity(TalreRexHomeActivity.class).setup();
        discovery = home.get().tinyDiscoveryRootFragment;
        // setup() can return before the pager is filled, so this idles until the adapter is set;
        // without it, setCurrentItem in the tests could have no pages to move to.
        ExoPlayerWrapperTest.idleUntil(() -> discovery.viewPager.getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Leaving the home releases the pages' players, which would log on into later tests.
        home.pause().stop().destroy();
        // Drops the TestScheduler handler, so the next test gets the normal computation scheduler.
        RxJavaPlugins.reset();
    }

    /**
     * Looks the id up inside the fragment's own view, so ids in other parts of the home cannot
     * match.
     */
    private View view(int id) {
        return discovery.getView().findViewById(id);
    }

    /** The last vote the stand-in server received, as photo_id:operate. */
    private String lastVote() {
        // Stays null when no vote request was recorded.
        String vote = null;
        // Walks the whole request log and overwrites on each match, so the latest vote wins; a
        // like then a dislike on photo 5002 yields 5002:2.
        for (ApiStore.Request request : server.store().requests()) {
            // Matching on the path's ending also covers the /rest/ prefix the client puts before
            // the route.
            if (request.path.endsWith("o/w/tiny/interest")) {
                vote = request.params.get("photo_id") + ":" + request.params.get("operate");
            }
        }
        return vote;
    }

    @Test
    public void aVoteReachesTheServerAndADislikeMovesOnAfter300Ms() throws Exception {
        discovery.viewPager.setCurrentItem(1, false);
        // setCurrentItem without smooth scroll, followed by idling the main looper, lets the
        // page-change callbacks run before the container and index are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.tiny_layout_discovery_vote_container).getVisibility());
        assertEquals("1/4", ((TextView) view(R.id.tiny_discovery_index)).getText().toString());

        view(R.id.tiny_discovery_like_button).performClick();
        // The vote goes out asynchronously, so the test idles until the server has it; 5002 is the
        // photo on item 1, and like sends operate 1.
        ExoPlayerWrapperTest.idleUntil(() -> "5002:1".equals(lastVote()));
        assertEquals("5002:1", lastVote());
        Vibrator vibrator = (Vibrator) discovery.requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The like also vibrates the device for 10 ms, read back from the shadow vibrator.
        assertEquals(10, shadowOf(vibrator).getMilliseconds());

        view(R.id.tiny_discovery_dislike_button).performClick();
        // The dislike moves the page 300 ms later: at 299 ms the pager is still on item 1, and one
        // more millisecond reaches 300 and moves it to 2.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertEquals(1, discovery.viewPager.getCurrentItem());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, discovery.viewPager.getCurrentItem());
        // The dislike vote still names 5002, the photo of the page voted on, although the pager
        // has already moved on.
        ExoPlayerWrapperTest.idleUntil(() -> "5002:2".equals(lastVote()));
        assertEquals("5002:2", lastVote());
    }

    @Test
    public void aVoteOnTheLastPageShowsTheInstallViewWhoseStatesMoveOnToSkip() throws Exception {
        discovery.viewPager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        // On item 4, the last page in this flow, a like brings up the install view instead of
        // moving on.
        view(R.id.tiny_discovery_like_button).performClick();
        ShadowLooper.idleMainLooper();
        TextView title = (TextView) view(R.id.tiny_discovery_install_dfm_title);
        TextView left = (TextView) view(R.id.tiny_discovery_left_operation_btn);
        assertEquals(View.VISIBLE, view(R.id.tiny_layout_discovery_install_dfm).getVisibility());
        assertEquals(discovery.getString(R.string.gce), title.getText().toString());

        // The left button moves the title to its next state and relabels itself with text that
        // begins with another string resource.
        left.performClick();
        assertEquals(discovery.getString(R.string.gck), title.getText().toString());
        assertTrue(left.getText().toString().startsWith(discovery.getString(R.string.gd0)));

        // Five seconds of main-looper time move the title on to its skip state.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(discovery.getString(R.string.gcf), title.getText().toString());
    }
}
