/*
 * Drives the discovery page's player controller against a local stub server and a test video
 * decoder. A photo comes from the real feed request and its conversion. A page is then inflated,
 * bound and handed a surface, as the display would do. The tests check that only a selected and
 * resumed page starts playing, that release frees the player, and how buffering time adds up.
 */
package app.belrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.View;

import app.common.TinyPrefs;
import app.exoplayer.ExoPlayerWrapper;
import app.exoplayer.ExoPlayerWrapperTest;
import app.playback.PlaybackStats;
import app.tiny.discovery.TinyDiscoveryKt;
import app.utils.AppContext;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.velbeno.drabelia.tiny.discovery.data.TinyDataProcessor;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryResponse;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import player.PlayerState;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryPlayerControllerTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the cached preferences before the debug host is pointed at the server, which
        // listens on a free port.
        TinyPrefs.sharedPrefs = null;
        server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
        // Adds a video decoder to the shadow media codec, so the player can decode the stub media.
        ExoPlayerWrapperTest.addVideoDecoder();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppContext.setDebugEnabled(false);
        server.stop();
        // Removes the added decoder and the decoder lookup cache, so the next test starts without
        // them.
        ShadowMediaCodec.clearCodecs();
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The feed's first photo, as the app fetches and converts it. */
    private TinyDiscoveryPhoto firstPhoto() throws Exception {
        TestObserver<Object> feed = TinyDiscoveryKt.requestDiscoveryFeed().test();
        // Stops on either a value or an error, so a failing request ends the wait and
        // assertNoErrors reports it.
        ExoPlayerWrapperTest.idleUntil(() -> feed.valueCount() > 0 || feed.errorCount() > 0);
        feed.assertNoErrors();
        List<TinyDiscoveryPhoto> photos = TinyDataProcessor.INSTANCE.covertResponse((TinyDiscoveryResponse) feed.values().get(0));
        return photos.get(0);
    }

    /** A page as the select fragment makes it; the display then hands the page its surface. */
    private DiscoveryPlayerController page(int index, TinyDiscoveryPhoto photo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.av8, null);
        DiscoveryPlayerController controller = new DiscoveryPlayerController(activity, index);
        controller.bindViews(view);
        controller.bind(photo);
        // Calls the texture listener directly with a 72 by 128 surface, as no real display creates
        // one here.
        controller.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(1), 72, 128);
        return controller;
    }

    @Test
    public void theSelectedResumedPagePlaysItsVideoThenReleasesIt() throws Exception {
        DiscoveryPlayerController controller = page(0, firstPhoto());
        ExoPlayerWrapper player = (ExoPlayerWrapper) controller.player;
        // Both resume and select come before playback starts; the next test shows that a page with
        // only resume stays prepared.
        controller.resume();
        controller.select();

        ExoPlayerWrapperTest.idleUntil(() -> player.getState() == PlayerState.STATE_STARTED && PlaybackStats.isFirstFrameShown());

        assertEquals(PlayerState.STATE_STARTED, player.getState());
        assertTrue(PlaybackStats.isFirstFrameShown());
        // The source is one of the server's media URLs, so the photo's video URL came from the
        // feed.
        assertTrue(player.getSourceUrl().startsWith(server.url() + "/media/"));

        // release sets the controller's player to null, while the local reference still lets the
        // test read its final state and its reporter.
        controller.release();
        assertNull(controller.player);
        assertEquals(PlayerState.STATE_RELEASED, player.getState());
        assertTrue(player.getReporter().finished);
    }

    @Test
    public void aPageThatIsNotSelectedIsPreparedButDoesNotStart() throws Exception {
        // Index 1, with no select call.
        DiscoveryPlayerController controller = page(1, firstPhoto());
        ExoPlayerWrapper player = (ExoPlayerWrapper) controller.player;
        controller.resume();

        ExoPlayerWrapperTest.idleUntil(() -> player.getState() == PlayerState.STATE_PREPARED);
        // A second more of playback time: nothing starts it.
        for (int i = 0; i < 100; i++) {
            // 100 steps of 10 ms each let any queued playback callbacks run.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }

        assertEquals(PlayerState.STATE_PREPARED, player.getState());
        assertFalse(player.isStarted());
        controller.release();
    }

    @Test
    public void bufferingThatEndsAgainWithoutANewStartAddsNoMoreTime() {
        // No photo is bound, so nothing plays and the clock moves only as the test moves it.
        DiscoveryPlayerController controller = new DiscoveryPlayerController(activity, 0);
        controller.resume();
        controller.select();
        // Buffering starts at 0% at the current shadow clock time.
        controller.player.getBufferingUpdateListener().onBufferingUpdate(controller.player, 0);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // The first end comes 700 ms after the start, and that span is counted.
        controller.player.getBufferingUpdateListener().onBufferingEnd();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // A second end with no new start before it must not add the further 500 ms.
        controller.player.getBufferingUpdateListener().onBufferingEnd();

        // Only the 700 ms between the start and the first end.
        assertEquals(700, controller.totalBufferingMillis);
        controller.release();
    }
}
