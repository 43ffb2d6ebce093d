package com.kwai.video.kscamerakit.hardware;

import android.app.Service;
import android.content.Intent;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import app.benchmark.AvcProfile;
import codec.BridgeMethod;
import encoder.dp.DpHardwareEncodeResult;
import hardware.probe.HardwareSupport;
import hardware.probe.QuitLooperTask;

/**
 * Runs the hardware encode test and the OpenGL sync test in its own process (":cameracompatibility"
 * in the manifest), so a failing vendor encoder cannot take the app down. CaptureSession starts or
 * binds it when a test is due; the results go to HardwareEncodeConfig, which the app process reads.
 * The wait-test-stop flag is set while the encoder runs, so a crash leaves it set and
 * HardwareSupport.initialize reports the crash on the next start.
 */
public class HardwareEncodeTestService extends Service {
    /**
     * Runs the tests on their own thread; QuitLooperTask ends it once they are done.
     */
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        HardwareSupport.InstanceHolder.instance.initialize(getApplicationContext());
        HandlerThread thread = new HandlerThread("hardware-encode-test");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(this::runTests);
        handler.post(new QuitLooperTask(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    /**
     * The encode test runs while the config allows it, DP hardware encoding is off and no verdict
     * is stored yet (a failure is retried up to three attempts); the sync test likewise, unless
     * sync is disabled.
     */
    public void runTests() {
        HardwareSupport support = HardwareSupport.InstanceHolder.instance;
        HardwareEncodeConfig config = HardwareEncodeConfig.getInstance();
        if (support.isEncodeSupported() && !support.isHardwareEnabled() && support.needsHardwareTest()) {
            int width = config.getHardwareEncodeTestWidth();
            config.increaseHardwareTestCount();
            config.setWaitTestStop(true);
            DpHardwareEncodeResult result = BridgeMethod.getInstance().runEncodeTest(
                    this, "avc", width * 16 / 9, 0.0F, true, AvcProfile.BASELINE, 18);
            config.setWaitTestStop(false);
            config.setHardwareEncodeCompatibility(result.isSupport);
            if (result.isSupport) {
                config.setHardwareEncodeResolution(width);
                config.setHardwareEncodeResolutionAverageCostTime(width, result.elapsedMs);
            } else {
                config.setHardwareEncodeFailedValue(HardwareEncodeConfig.HwFailureValue.HW_ONFAIL);
            }
        }
        if (!config.isOpenglSyncDisabled() && support.needsGlSyncTest()) {
            config.increaseOpenglSyncTestCount();
            config.setOpenglSyncTestResult(hasFenceSync());
        }
        stopSelf();
    }

    /**
     * OpenGL sync needs fence objects (EGL_KHR_fence_sync); without a usable display the test
     * fails.
     */
    public static boolean hasFenceSync() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == null || display == EGL14.EGL_NO_DISPLAY
                    || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                return false;
            }
            String extensions = EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS);
            EGL14.eglTerminate(display);
            return extensions != null && extensions.contains("EGL_KHR_fence_sync");
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }
}
