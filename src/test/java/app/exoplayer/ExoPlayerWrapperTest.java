/*
 * Plays MKV clips served by a local ApiServer through ExoPlayerWrapper under Robolectric, and
 * checks the wrapper's states, listeners, error stats and shared cache. Each test gets a fresh
 * server, a pass-through H.264 decoder registered with Robolectric's codec shadows, and a wrapper
 * from PlayerFactory. tearDown releases the player unless the test already did, stops the server
 * and removes the codec, so the next test starts clean. Playback events arrive through the main
 * looper, so tests poll with idleUntil instead of blocking on callbacks.
 */
package app.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import factory.PlayerFactory;

import java.io.File;

import kotlin.Unit;

import org.json.JSONObject;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import player.PlayerState;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerWrapperTest {
    private ApiServer server;
    private ExoPlayerWrapper player;

    /** The device's H.264 decoder: frames pass through as they are. */
    public static void addVideoDecoder() {
        // This codec list entry lets ExoPlayer's decoder query find an AVC decoder that supports
        // up to 1920 x 1080. The empty profile-level and color-format arrays are passed as given.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[0])
                        .setColorFormats(new int[0]).build()).build());
        // The shadow codec with the same name copies each input buffer to output unchanged, using
        // 64 KiB buffers on each side.
        ShadowMediaCodec.addDecoder("test.avc.decoder",
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        // ExoPlayer caches its decoder lookups. Clearing the cache makes the codec just added
        // visible, and tearDown clears it again after the codec is removed.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /**
     * Polls for at most 10 s of wall time. Each round runs the main looper's due tasks for 10 ms
     * and sleeps 5 ms so background threads can progress. On timeout it returns without failing,
     * so callers assert the condition again afterwards.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; data sources are built from its url().
        server = ApiServer.start(0);
        addVideoDecoder();
        // Type 0 is expected to give an ExoPlayerWrapper, and the cast throws ClassCastException
        // otherwise.
        player = (ExoPlayerWrapper) PlayerFactory.create(RuntimeEnvironment.getApplication(), 0);
    }

    @After
    public void tearDown() {
        // The error test releases the player through reportStats, so release is skipped here when
        // the player is already released.
        if (player.getState() != PlayerState.STATE_RELEASED) {
            player.release();
        }
        server.stop();
        ShadowMediaCodec.clearCodecs();
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void playsTheClipFromTheServerOntoTheSurface() throws Exception {
        // Listener results go into an array and an AtomicInteger because lambdas can only capture
        // effectively final locals.
        int[] size = new int[2];
        AtomicInteger firstFrames = new AtomicInteger();
        player.setVideoSizeChangedListener((wrapper, width, height, sarNum, sarDen) -> {
            size[0] = width;
            size[1] = height;
        });
        player.setFirstFrameRenderingStartListener((wrapper, info, extra) -> firstFrames.incrementAndGet());
        player.setSurfaceTexture(new SurfaceTexture(1));
        player.setDataSource(server.url() + "/media/5001.mkv");
        player.setLooping(true);
        player.prepareAsync();
        // start is called before preparation completes, and the test still expects the wrapper to
        // reach STARTED.
        player.start();

        idleUntil(() -> firstFrames.get() > 0 && player.getState() == PlayerState.STATE_STARTED);

        assertEquals(PlayerState.STATE_STARTED, player.getState());
        assertEquals(1, firstFrames.get());
        // Width and height as the video has them (72 x 128), not swapped.
        assertEquals(72, size[0]);
        assertEquals(128, size[1]);
        assertEquals(72, player.getVideoWidth());
        assertEquals(128, player.getVideoHeight());
    }

    @Test
    public void aSeekWhilePlayingKeepsTheStartedStateAndDoesNotPrepareAgain() throws Exception {
        AtomicInteger prepared = new AtomicInteger();
        player.setPreparedListener(wrapper -> prepared.incrementAndGet());
        player.setSurfaceTexture(new SurfaceTexture(1));
        player.setDataSource(server.url() + "/media/5001.mkv");
        player.setLooping(true);
        player.prepareAsync();
        player.start();
        idleUntil(() -> player.getState() == PlayerState.STATE_STARTED);
        assertEquals(1, prepared.get());

        // Seeking the underlying player directly makes it buffer again. The prepared counter shows
        // the wrapper does not treat this as a new preparation.
        player.getPlayer().seekTo(0);
        idleUntil(() -> player.getPlayer().getPlaybackState() == 3 && player.getState() == PlayerState.STATE_STARTED);

        assertEquals(PlayerState.STATE_STARTED, player.getState());
        assertEquals(1, prepared.get());
    }

    @Test
    public void aVideoTheServerDoesNotHaveEndsInTheErrorStateAndItsStatsTellTheCode() throws Exception {
        // The server has no such clip, so the request gets an HTTP error status, which appears
        // later as ERROR_CODE_IO_BAD_HTTP_STATUS.
        player.setDataSource(server.url() + "/media/none.mkv");
        player.prepareAsync();
        player.start();

        idleUntil(() -> player.getState() == PlayerState.STATE_ERROR);

        assertEquals(PlayerState.STATE_ERROR, player.getState());
        String[] stats = new String[1];
        // The callback runs before reportStats returns, and reportStats also releases the player,
        // as the next assertion shows.
        player.reportStats((wrapper, report) -> {
            stats[0] = report.videoStatJson;
            return Unit.INSTANCE;
        });
        assertEquals(PlayerState.STATE_RELEASED, player.getState());
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, new JSONObject(stats[0]).getInt("error_code"));
    }

    @Test
    public void theSharedCacheIsMadeInTheBackgroundThenKeepsWhatWasPlayedUntilCleared() throws Exception {
        // Resetting the static status to 0 makes the companion build the shared cache again. The
        // test then waits for the status value 2, after which getCache() is no longer null.
        ExoPlayerWrapper.cacheStatus = 0;
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tinymedia");
        // The first source is read uncached while the cache is made in the background.
        assertNull(ExoPlayerWrapper.companion.getCache());
        idleUntil(() -> ExoPlayerWrapper.cacheStatus == 2);
        assertNotNull(ExoPlayerWrapper.companion.getCache());

        player.setDataSource(server.url() + "/media/5002.mkv");
        player.prepareAsync();
        player.start();
        idleUntil(() -> player.getState() == PlayerState.STATE_STARTED);
        // Playing through the cache writes the clip's bytes, so both the cache's reported space
        // and the tinymedia directory become non-empty.
        assertTrue(ExoPlayerWrapper.sharedCache.getCacheSpace() > 0);
        assertTrue(dir.list().length > 0);

        // Clearing runs asynchronously and removes the directory itself, which is why the test
        // polls for the directory to be gone.
        ExoPlayerWrapper.companion.clearCacheAsync();
        idleUntil(() -> !dir.exists());
        assertFalse(dir.exists());
    }
}
