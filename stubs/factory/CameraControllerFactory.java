/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package factory;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.videoCapture.CameraController;

public final class CameraControllerFactory {
    private CameraControllerFactory() {
    }

    public static CameraController create(Context context, DaenerysCaptureConfig captureConfig,
            CameraController.g_2 callback) {
        return new CameraController(captureConfig, callback);
    }
}
