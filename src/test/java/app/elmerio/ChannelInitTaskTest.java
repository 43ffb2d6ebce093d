package app.elmerio;

import static org.junit.Assert.assertEquals;

import app.common.TinyPrefs;
import app.system.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelInitTaskTest {

    @Test
    public void theBundledChannelIsStoredAndAStoredOneWins() throws Exception {
        // The task also runs in the background at the first App start of the process.
        ChannelInitTask.INSTANCE.finishLatch.await();
        TinyPrefs.setInstallChannel("");

        ChannelInitTask.INSTANCE.initChannel();
        // The first line of the asset channel.mf.
        assertEquals("google_play", AppEnvironment.buildChannel);
        assertEquals("google_play", TinyPrefs.getInstallChannel());

        TinyPrefs.setInstallChannel("partner");
        ChannelInitTask.INSTANCE.initChannel();
        assertEquals("partner", AppEnvironment.buildChannel);
    }
}
