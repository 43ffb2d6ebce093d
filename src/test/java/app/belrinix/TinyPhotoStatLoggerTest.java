package app.belrinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class TinyPhotoStatLoggerTest {

    /** The logger reads both the wall clock and the uptime clock: both move on. */
    private static void pass(long millis) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    @Test
    public void playedTimeIsTheStayLessTheWaitAndThePausesAndTheFirstFrameCostIsTheWait() throws Exception {
        TinyDiscoveryPhoto photo = new TinyDiscoveryPhoto();
        photo.setPhotoId("5001");
        TinyPhotoStatLogger logger = new TinyPhotoStatLogger(photo);

        // As the page's player calls it: selected, playing after 100 ms, paused 400 ms later for 1.5 s.
        logger.beginPlayback();
        pass(100);
        logger.stopPlayback(true);
        pass(400);
        logger.resumePauseTimer();
        pass(1500);
        logger.onLeave("{\"qos\":1}");
        logger.stopPlayback(false);
        ClientStat.VideoStatEvent event = logger.buildStatEvent(300L);

        assertEquals(5001L, event.photoId);
        // The wall clock may run a little over the sleeps; without the pauses taken off it is 2 s.
        assertTrue(event.playedDuration >= 400L && event.playedDuration < 1900L);
        assertEquals(1600L, event.otherPauseDuration);
        assertEquals(100L, event.clickToFirstFrameDuration);
        assertEquals("{\"qos\":1}", event.videoQosJson);
        assertEquals("SELECTED_VIDEO", event.urlPackage.page2);
        assertEquals(300L, new JSONObject(event.expParams).getLong("loading_time_uer_experience"));
    }
}
