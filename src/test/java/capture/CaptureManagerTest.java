/*
 * Checks that the capture manager builds its record session's capture and record configs from the
 * kscamerakit config held by the middleware config manager, and that a later update of that config
 * reaches the running session. The config is written before the manager is initialized and a video
 * record session is started. The builders then show which values were taken over as given and
 * which were derived.
 */
package capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import configimpl.DefaultConfigManager;
import middleware.MiddlewareCenter;
import models.CameraApiType;
import models.CaptureMode;
import models.GlSyncResult;

@RunWith(RobolectricTestRunner.class)
public class CaptureManagerTest {
    @Test
    public void recordCaptureFollowsTheKscamerakitConfig() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultConfigManager configs = MiddlewareCenter.getInstance().getConfigManager();
        // cameraApiVersion 2 comes out as the Camera2 API type; the other fields are read back
        // unchanged below.
        configs.updateConfig("kscamerakit", "{\"config\":{\"previewWidth\":1080,\"cameraApiVersion\":2,"
                + "\"videoBitrateKbps\":8000,\"hardwareRecordMaxSize\":921600,\"enableZsl\":true}}");
        CaptureManager manager = CaptureManager.getInstance();
        manager.initialize(context, null);
        manager.startSession(false, CaptureMode.kVideoRecord);

        CaptureSession session = manager.getRecordSession();
        DaenerysCaptureConfig capture = session.createCaptureConfigBuilder().build();
        DaenerysConfig record = session.createRecordConfigBuilder(CaptureMode.kVideoRecord).build();
        assertEquals(CameraApiType.kAndroidCamera2, capture.cameraApiType);
        assertEquals(1080, capture.previewWidth);
        // The config gives no preview height, yet the built config has 1920.
        assertEquals(1920, capture.previewHeight);
        assertTrue(capture.enableZsl);
        // No probe result and not on the block list: hardware encoding is forced on.
        assertTrue(record.hardwareEncode);
        assertEquals(921600, record.hardwareRecordMaxSize);
        assertEquals(8000, record.videoBitrateKbps);
        // The config gives no GL sync value, yet the record config carries kGLSyncTestFailed.
        assertEquals(GlSyncResult.kGLSyncTestFailed, record.glSyncResult);

        // A changed config reaches the session; with DP encoding and server type 0 the preview edge
        // picks the resolution the device-persona benchmark tests.
        configs.updateConfig("kscamerakit", "{\"config\":{\"enableDPHWEncode\":true,\"previewMaxEdgeSize\":1920,"
                + "\"encodeConfig\":{\"avc\":{\"enable\":0}}}}");
        assertTrue(manager.getRecordSession().config.getEnableDPHWEncode());
        // After the second update, with avc disabled and previewMaxEdgeSize 1920, only the 1920
        // resolution is marked for the local hardware encode test and 3840 is not.
        assertEquals(1, DPBenchmarkConfigManager.C().getLocalHwEncodeResolution().avc1920);
        assertEquals(0, DPBenchmarkConfigManager.C().getLocalHwEncodeResolution().avc3840);
    }
}
