/*
 * Process-wide singleton that owns two capture sessions, one for recording and one for live
 * streaming, and builds recording sessions from them. initialize must run first: it creates both
 * sessions and sets initialized, and until then startSession does nothing. startSession loads the
 * matching remote camera config into its session once per mode and registers a listener that
 * reapplies the config on later changes. Session access, the flags and both listeners all
 * synchronize on the shared lock.
 */
package capture;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;

import java.util.Objects;

import app.camera.CameraConfig;
import app.camera.DeviceInfo;
import preview.FrameCallback;
import configimpl.DefaultConfigManager;
import middleware.MiddlewareCenter;
import models.CaptureMode;
import app.effects.westeros.RecordingConfig;
import app.effects.westeros.RecordingSession;

public class CaptureManager {
    public Context context;
    public DeviceInfo helper;
    public CaptureSession recordSession;
    public CaptureSession liveSession;
    /**
     * Single monitor for the sessions, the flags and the listener callbacks, so a config change
     * cannot replace a session's config while createSession is building from it.
     */
    public Object lock = new Object();
    public boolean initialized = false;
    /**
     * Each flag is set once per mode, so repeated startSession calls neither reload the config nor
     * add a second listener.
     */
    public boolean recordListenerRegistered = false;
    public boolean liveListenerRegistered = false;

    /**
     * On each change this rereads the record config and applies it with updateQuality false, so
     * listener updates never start the encode test service.
     */
    public OnConfigChangedListener recordConfigListener = (new OnConfigChangedListener() {
        @Override
        public void onConfigChanged(String key) {
            if (key != "") {
                synchronized (lock) {
                    CameraConfig config = (CameraConfig) ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .getConfig("kscamerakit", CameraConfig.class);
                    recordSession.updateConfig(config, false);
                }
            }
        }
    });

    /**
     * Live counterpart of the record listener: rereads the live config key and applies it to the
     * live session, also with updateQuality false.
     */
    public OnConfigChangedListener liveConfigListener = (new OnConfigChangedListener() {
        @Override
        public void onConfigChanged(String key) {
            if (key != "") {
                synchronized (lock) {
                    CameraConfig config = (CameraConfig) ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .getConfig("kslivecamerakit", CameraConfig.class);
                    liveSession.updateConfig(config, false);
                }
            }
        }
    });

    public DeviceInfo getHelper() { return helper; }

    public CaptureManager() {
    }

    public static CaptureManager getInstance() {
        return CaptureManager.InstanceHolder.instance;
    }

    public CaptureSession getRecordSession() {
        synchronized (lock) {
            return recordSession;
        }
    }

    public void init(Context context) {
        initialize(context, null);
    }


    public void start(CaptureMode mode) {
        startSession(true, mode);
    }

    public void startVideoRecord() {
        start(CaptureMode.kVideoRecord);
    }

    /**
     * Only the first call has any effect; later calls ignore their arguments, even a different
     * context. Both sessions are created with a null session id. Storing the application context
     * keeps the singleton from holding a shorter-lived context.
     */
    public void initialize(Context context, String sessionId) {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            this.context = context.getApplicationContext();
            this.helper = new DeviceInfo(this.context);
            this.recordSession = new CaptureSession(this.context, null, CaptureSession.SessionType.VIDEO_RECORD);
            this.liveSession = new CaptureSession(this.context, null, CaptureSession.SessionType.LIVE_STREAM);
            HardwareEncodeTuner.getInstance().init(this.context);
            this.initialized = true;
        }
    }

    /**
     * Before initialize both branches skip without setting their flag, so a call after initialize
     * still registers. updateConfig is passed on only in the record branch, letting the first
     * record load start the encode test service; the live branch always passes false.
     */
    public void startSession(boolean updateConfig, CaptureMode mode) {
        synchronized (lock) {
            // 直播单独建立推流配置监听器
            if (mode == CaptureMode.kLiveStream) {
                if (initialized && !this.liveListenerRegistered) {
                    CameraConfig config = (CameraConfig) ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .getConfig("kslivecamerakit", CameraConfig.class);
                    liveSession.updateConfig(config, false);
                    // 注册直播推流配置监听器
                    ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .addConfigListener("kslivecamerakit", liveConfigListener);
                    this.liveListenerRegistered = true;
                }
            } else {
                if (initialized && !this.recordListenerRegistered) {
                    // Stale hardware encode state is cleared before the fresh record config is
                    // applied, because updateConfig may save new DP results into the same
                    // singleton.
                    com.kwai.video.kscamerakit.hardware.HardwareEncodeConfig.getInstance().clearStaleConfig();
                    CameraConfig cameraConfig = (CameraConfig) ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .getConfig("kscamerakit", CameraConfig.class);
                    recordSession.updateConfig(cameraConfig, updateConfig);
                    // 注册录制配置变化监听器
                    ((DefaultConfigManager) MiddlewareCenter.getInstance().getConfigManager())
                            .addConfigListener("kscamerakit", recordConfigListener);
                    this.recordListenerRegistered = true;
                }
            }

        }
    }

    /**
     * Live mode builds both configs from the live session with the requested mode. Every other
     * mode uses the record session with kVideoRecord as the record mode and passes whether the
     * requested mode is exactly kVideoRecord. Each builder call reruns camera type resolution, and
     * the record builder also reruns prepareEncodeTest.
     */
    public RecordingSession createSession(Context context, FrameCallback client, CameraController.g_2 cameraMode, RecordingConfig config) {
        synchronized (lock) {
            DaenerysConfig daenerysConfig;
            DaenerysCaptureConfig captureConfig;
            if (config.captureMode == CaptureMode.kLiveStream) {
                daenerysConfig = liveSession.createRecordConfigBuilder(config.captureMode)
                        .R(config.enableDebug).build();
                captureConfig = liveSession.createCaptureConfigBuilder()
                        .P(config.enableAudioProcessing)
                        .build();
            }
            else {
                daenerysConfig = recordSession.createRecordConfigBuilder(CaptureMode.kVideoRecord)
                        .x(config.captureMode == CaptureMode.kVideoRecord)
                        .R(config.enableDebug).build();
                captureConfig = recordSession.createCaptureConfigBuilder()
                        .P(config.enableAudioProcessing)
                        .build();

                Objects.toString(config.captureMode);
            }

            return new RecordingSession(context, client, cameraMode, captureConfig, daenerysConfig, config);
        }
    }

    /**
     * The instance is created when this holder class is first loaded, which is the first
     * getInstance call; class initialization makes that construction happen once across threads.
     */
    public static class InstanceHolder {
        public static CaptureManager instance = new CaptureManager();
    }

}
