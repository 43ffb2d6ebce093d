/*
 * Holds one camera config and turns it into capture and record configuration builders, choosing
 * the camera API, the preview size, and whether hardware encoding and GL sync are used. Hardware
 * decisions read the shared HardwareSupport instance and the HardwareEncodeConfig singleton, and
 * several of those reads also write back where the result came from. updateConfig replaces the
 * config and applies server DP encode directives. For non-live sessions it also copies settings
 * into HardwareSupport and may start the encode test service. prepareEncodeTest can run an encode
 * test on a background thread and save its result to HardwareEncodeConfig.
 */
package capture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;
import com.kwai.video.kscamerakit.hardware.HardwareEncodeTestService;
import com.kwai.video.kscamerakit.hardware.HardwareEncodeConfig;

import app.benchmark.AvcProfile;
import app.benchmark.CodecFlags;
import app.camera.CameraConfig;
import app.camera.EncodeConfig;
import codec.BridgeMethod;
import device.compat.MixedBrandDevices;
import device.ProductChecker;
import encoder.dp.DpHardwareEncodeResult;
import models.CameraApiType;
import models.CaptureMode;
import models.GlSyncResult;
import models.RecordStreamType;
import hardware.probe.HardwareSupport;

public class CaptureSession {
    public static enum SessionType {
        VIDEO_RECORD,
        LIVE_STREAM,
    }

    /**
     * Starts as a CameraConfig built from the session id and is replaced as a whole by each
     * non-null updateConfig.
     */
    public CameraConfig config;
    public CaptureSession.SessionType type;
    public String sessionId;
    public Context context;
    /**
     * Non-null once the test service has been bound, so on API 26 and up each session binds at
     * most once.
     */
    private ServiceConnection encodeTestConnection;

    /**
     * Requires that encoding is not blocked, that the CPU check passes, and that at least one of
     * the two chipset checks passes.
     */
    public static boolean isHardwareEncodeAllowed() {
        HardwareSupport helper = HardwareSupport.Holder.instance;
        if (helper.isHardwareEncodeBlocked()) {
            return false;
        }

        boolean cpuCheckPass = helper.isCpuSupported();
        boolean qualcommPass = helper.isQualcommSupported();
        boolean mediatekPass = helper.isMediatekSupported();
        return cpuCheckPass && (qualcommPass || mediatekPass);
    }

    public CaptureSession(Context context, String sessionId, CaptureSession.SessionType type) {
        this.sessionId = sessionId;
        this.config = new CameraConfig(sessionId);
        this.context = context;
        this.type = type;
    }

    /**
     * Config API versions 1, 2 and 3 map to Camera1, Camera2 and CameraKit, and any other value,
     * e.g. 0, means auto. CameraKit is then downgraded to auto when the device's CameraKit version
     * is too old.
     */
    public CameraApiType getCameraType() {
        int cameraType = config.getCameraApiVersion();

        CameraApiType resolvedType = CameraApiType.kAndroidCameraAuto;
        if (cameraType == 1) {
            resolvedType = CameraApiType.kAndroidCamera1;
        }
        else if (cameraType == 2) {
            resolvedType = CameraApiType.kAndroidCamera2;
        }
        else if (cameraType == 3) {
            resolvedType = CameraApiType.kAndroidCameraKit;
        }

        resolvedType = CameraVersionUtil.resolveCameraType(resolvedType);

        return resolvedType;
    }

    /**
     * Not a plain getter: each call may start a background encode test before returning the
     * config.
     */
    public CameraConfig getConfig() {

        prepareEncodeTest();
        return config;
    }

    public boolean isDefaultBeautyDisabled() {
        return config.getDisableDefaultBeauty();
    }

    public EncodeConfig getEncodeConfig() { return config.getEncodeConfig(); }

    /**
     * Fails when the config disables OpenGL sync or no GL sync result is stored; otherwise it
     * follows the stored result.
     */
    public GlSyncResult getGLSyncState() {
        GlSyncResult result = GlSyncResult.kGLSyncTestPassed;
        if (config.isDisableOpenglSync()) {
            result = GlSyncResult.kGLSyncTestFailed;
        } else {
            Boolean supported = HardwareSupport.Holder.instance.getGlSyncResult();
            if (supported == null)
                result = GlSyncResult.kGLSyncTestFailed;
            else
                result = supported ? GlSyncResult.kGLSyncTestPassed : GlSyncResult.kGLSyncTestFailed ;
        }
        return result;
    }

    /**
     * Runs only when DP hardware encoding is enabled. A test starts when no result is stored, or
     * when the stored result is unsupported with error code 4 or 6; a supported result or any
     * other code skips it. Each qualifying call starts a new thread, and nothing here waits for an
     * earlier test to finish.
     */
    public final void prepareEncodeTest() {
        if (!HardwareEncodeConfig.getInstance().isDpHwEncodeEnabled()) {
            return;
        }

        boolean needTest = true;
        HardwareSupport helper = HardwareSupport.Holder.instance;
        DpHardwareEncodeResult encodeResult = helper.getEncodeConfig();
        if (encodeResult != null) {
            needTest = !(encodeResult.isSupport) && (encodeResult.errorCode == 4 || encodeResult.errorCode == 6);
        }

        if (needTest) {
            new Thread() {
                @Override
                public void run() {
                    // The test size comes from the config's preview max edge size, and the result
                    // is saved to HardwareEncodeConfig whether or not the test passed.
                    DpHardwareEncodeResult encodeResult = BridgeMethod.getInstance().runEncodeTest(
                            context,
                            "avc",
                            config.getPreviewMaxEdgeSize(),
                            0.0F,
                            true,
                            AvcProfile.BASELINE,
                            18
                    );
                    boolean success = encodeResult.isSupport;
                    int elapsedMs = encodeResult.elapsedMs;
                    int height = encodeResult.height;
                    int errorCode = encodeResult.errorCode;
                    int width = encodeResult.width;
                    HardwareEncodeConfig.getInstance().saveDpHardwareEncodeResult(encodeResult);
                }
            }.start();
        }
    }

    /**
     * Built from getPreviewWidth, so it inherits the hardware width limit; integer division
     * truncates. Example: 720 gives 720*16/9 = 1280, and 700 gives 11200/9 = 1244.
     */
    public int getPreviewHeight() {
        // for default config, this shall be 16:9 aspect ratio
        return getPreviewWidth() * 16 / 9;
    }

    /**
     * A zero or negative configured width falls back to 720. The hardware width limit applies only
     * when hardware encoding is on and DP hardware encoding is off. It also records whether the
     * width was cut: 1080 with a limit of 720 gives 720 and limited true. isHardwareEncodeEnabled
     * has side effects on HardwareEncodeConfig each time it is called.
     */
    public int getPreviewWidth() {
        int previewWidth = config.getPreviewWidth();
        previewWidth = previewWidth > 0 ? previewWidth : 720;
        // When using hardware encoding, there will be a width limit, which needs to be modified.
        if (isHardwareEncodeEnabled() && !config.getEnableDPHWEncode()) {
            HardwareSupport h = HardwareSupport.Holder.instance;
            Integer widthLimit = h.getHardwareLevel();
            if (widthLimit != null) {
                // The limited flag is written only when a limit exists; with no limit, the earlier
                // value stays.
                h.setWidthLimited(previewWidth > widthLimit);

                previewWidth = Math.min(previewWidth, widthLimit);
            }
        }
        return previewWidth;
    }

    /**
     * When DP hardware encoding is on in HardwareEncodeConfig, a stored bridge result decides
     * directly. Without one, devices not on
     * the MixedBrandDevices list are forced on. On the local path, a missing encode result or
     * decode-block flag counts as false, and the config must also allow the encode test. The
     * returned Boolean is never null.
     */
    public Boolean isHardwareEncodeEnabled()  {
        if (HardwareEncodeConfig.getInstance().isDpHwEncodeEnabled()) {
            HardwareSupport h = HardwareSupport.Holder.instance;
            DpHardwareEncodeResult result = h.getEncodeConfig();
            if (result != null) {
                return result.isSupport;
            }

            // Fall back to the local blacklist.
            if (!MixedBrandDevices.isListedDevice()) {
                HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.HW_FORCE);
                return true;
            } else {
                HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.HW_LOCAL_BLACKLIST);
                return false;
            }
        }

        // On this path a null flag means no local probe result, so the MixedBrandDevices list
        // decides as in the DP branch.
        Boolean h264EncodeResult = HardwareSupport.Holder.instance.getSupportFlag();

        if (h264EncodeResult == null) {
            // Fall back to the local blacklist.
            if (!MixedBrandDevices.isListedDevice()) {
                HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.HW_FORCE);
                return true;
            } else {
                HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.HW_LOCAL_BLACKLIST);
                return false;
            }
        } else {
            HardwareSupport helper = HardwareSupport.Holder.instance;
            Boolean decodeResult = helper.getPendingVerdict();
            decodeResult = decodeResult == null ? false : decodeResult.booleanValue();

            Boolean encodeResult = helper.getSupportFlag();
            encodeResult = encodeResult == null ? false : encodeResult.booleanValue();
            HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.HW_LOCAL_RESULT);
            // Example: test allowed, support flag true and pending verdict null (read as false)
            // give true; a pending verdict of true forces false.
            return config.isAllowHardwareEncodeTest() && encodeResult && !decodeResult;
        }
    }

    /**
     * Starts the hardware test service only when an encode test or a GL sync test is wanted. It
     * returns early for the excluded product on API 22 devices from the listed maker.
     */
    public final void startEncodeTestService() {
        // Skip the encode test on Samsung devices with API level 22
        if (ProductChecker.isExcluded(sessionId)) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                return;
            }
        }

        // An encode test is wanted only when DP encoding is off, the config allows the test, and a
        // chipset check passes. A GL sync test is wanted when sync is not disabled and
        // HardwareSupport reports that it needs one.
        boolean encodeTestEnable = false;
        if (!config.getEnableDPHWEncode() &&
                config.isAllowHardwareEncodeTest() && (HardwareSupport.Holder.instance.isQualcommSupported() ||
                HardwareSupport.Holder.instance.isMediatekSupported())) {
            encodeTestEnable = true;
        }
        boolean glSyncEnable = false;
        if (!config.isDisableOpenglSync() && HardwareSupport.Holder.instance.needsGlSyncTest()) {
            glSyncEnable = true;
        }
        if (encodeTestEnable || glSyncEnable) {

            // From Android O, starting a service while the app is in the background can throw, so
            // the service is bound with auto-create instead; the connection callbacks do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (encodeTestConnection == null) {
                    Intent intent = new Intent(context, HardwareEncodeTestService.class);
                    encodeTestConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {

                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    };
                    context.bindService(intent, encodeTestConnection, Context.BIND_AUTO_CREATE);
                }

            } else {
                try {
                    // Older versions start the service directly; any exception is printed and then
                    // ignored.
                    context.startService(new Intent(context, HardwareEncodeTestService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The preview size uses getPreviewWidth and getPreviewHeight, which may be limited. The max
     * edge floor uses the raw config width and height. Example: a max edge of 1280 with a
     * 1080x1920 config is raised to 1920.
     */
    public DaenerysCaptureConfig.Builder createCaptureConfigBuilder() {
        int previewWidth = getPreviewWidth();
        int previewHeight = getPreviewHeight();
        // 摄像头送预览的最大宽高
        int previewMaxEdgeSize = config.getPreviewMaxEdgeSize();

        // 拍照图片最大边, 做了一个兜底的处理
        previewMaxEdgeSize = previewMaxEdgeSize < Math.max(config.getPreviewWidth(), config.getPreviewHeight()) ? Math.max(config.getPreviewWidth(), config.getPreviewHeight()) : previewMaxEdgeSize;

        // Resolved again on each call, so the CameraKit version check reruns every time a builder
        // is made.
        CameraApiType cameraType = getCameraType();
        DaenerysCaptureConfig.Builder builder = DaenerysConfigBuilder.defaultCaptureConfigBuilder();
        builder.e(cameraType)
                .J(previewWidth)
                .G(previewHeight)
                .j(config.getPictureWidth())
                .i(config.getPictureHeight())
                .H(previewMaxEdgeSize)
                .p(config.isDisableAdaptedCameraFps())
                .N(config.getTargetMinFps())
                .s(config.isEnableZSL())
                .R(config.useYuvOutputForCamera2TakePicture())
                .L(10000)
                .B(20000)
                .y(true)
                .v(config.isEnableRecordingHint())
                .w(config.isEnableRecordingHint());
        // The record stream type is set only when the config enables it; otherwise the builder
        // keeps its defaults.
        if (config.getEnableRecordStream()) {
            builder.g(RecordStreamType.kCameraRecordStream);
            builder.h(RecordStreamType.kCameraRecordStream);
        }

        return builder;
    }

    /**
     * Order matters: prepareEncodeTest runs first so a stored result exists for later calls. The
     * capture builder then supplies preview dimensions to SizeLimits before the tuner adjusts the
     * encode size.
     */
    public DaenerysConfig.Builder createRecordConfigBuilder(CaptureMode mode) {
        // Update test results
        prepareEncodeTest();

        DaenerysCaptureConfig.Builder previewConfigBuilder = createCaptureConfigBuilder();
        SizeLimits aspectRatio = new SizeLimits(previewConfigBuilder.b(),
                previewConfigBuilder.a(),
                config.getHardwareRecordMaxSize(),
                config.getSoftwareRecordMaxSize());

        // isHardwareEncodeEnabled is evaluated here and again below, and each call rewrites the
        // result source in HardwareEncodeConfig.
        HardwareEncodeTuner.getInstance().adjustEncodeSize(aspectRatio, isHardwareEncodeEnabled(), 17);
        // 设置编码宽高

        int desiredRecordWidth = aspectRatio.pixels;

        DaenerysConfig.Builder captureBuilder = DaenerysConfigBuilder.defaultBuilder();
        captureBuilder.X(isHardwareEncodeEnabled())
                .I(config.getHardwareRecordFps())
                .P(config.getSoftwareRecordFps())
                .J(desiredRecordWidth)
                .Q(config.getSoftwareRecordMaxSize())
                .G(getGLSyncState())
                .W(config.useEglImageTextureReader())
                .s(true)
                .u(true)
                .v(true)
                .j(mode)
                .x(!config.getDisableFrameAdapter())
                .p(!config.isDisableAdaptiveResolution())
                .r(config.getEnableBlackImageCheck())
                .i(config.getBlackImageLimitValue())
                .h(config.getBlackImageCheckInterval())
                .y(config.getEnableFrameMonitor())
                .Y(config.getVideoBitrateKbps());
        // Only kVideoRecord sets this extra flag; live and other modes leave the builder default.
        if (mode == CaptureMode.kVideoRecord) {
            captureBuilder.M(true);
        }

        return captureBuilder;
    }

    /**
     * A null config is ignored and the session keeps its previous config. For non-live sessions,
     * updateQuality decides whether the encode test service may be started.
     */
    public void updateConfig(CameraConfig config, boolean updateQuality) {
        if (config != null) {
            this.config = config;

            if (config.getEnableDPHWEncode()) {
                int decType = 0;

                // The server AVC enable value decides the result. 1 saves a supported result, -1
                // saves an unsupported one, 0 sets up a benchmark, and any other value marks the
                // result as local. With no encode config or AVC config, the value stays 0.
                if (getEncodeConfig() != null && getEncodeConfig().getAvcConfig() != null) {
                    decType = getEncodeConfig().getAvcConfig().getEnable();
                }

                if (decType == 1) {
                    DpHardwareEncodeResult obj = new DpHardwareEncodeResult();
                    obj.isSupport = true;

                    HardwareEncodeConfig.getInstance().saveDpHardwareEncodeResult(obj);
                    HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.DP_HW_SERVER_ENABLE);

                } else if (decType == -1) {
                    DpHardwareEncodeResult obj = new DpHardwareEncodeResult();
                    obj.isSupport = false;
                    HardwareEncodeConfig.getInstance().saveDpHardwareEncodeResult(obj);
                    HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.DP_HW_SERVER_DISENABLE);

                } else if (decType == 0) {
                    HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.DP_HW_FORCE);

                    CodecFlags mCodecFlags = new CodecFlags(2);

                    // Codec flags follow the preview max edge: 2560 enables 3840, 1920 enables
                    // 1920 (it is over 1280), and 800 enables 960. Above 3840 no benchmark is set
                    // up, though the source is still DP_HW_FORCE.
                    if (this.config.getPreviewMaxEdgeSize() <= 3840) {
                        if (this.config.getPreviewMaxEdgeSize() > 1920) {
                            mCodecFlags.enableAvc3840();
                        } else if (this.config.getPreviewMaxEdgeSize() > 1280) {
                            mCodecFlags.enableAvc1920();
                        } else if (this.config.getPreviewMaxEdgeSize() > 960) {
                            mCodecFlags.enableAvc1280();
                        }else{
                            mCodecFlags.enableAvc960();
                        }

                        DPBenchmarkConfigManager.C().O(mCodecFlags);
                    }
                } else {
                    HardwareEncodeConfig.getInstance().setHardwareEncodeResultSource(HardwareEncodeConfig.HwResultSource.DP_HW_LOCAL);
                }
            }

            // Live sessions never touch the shared HardwareSupport state or start the test
            // service, so only record configs drive the device-wide probe settings.
            if (type != SessionType.LIVE_STREAM) {
                HardwareSupport helper = HardwareSupport.Holder.instance;
                helper.setConfigUpdated(true);
                helper.setAllowHardwareEncodeTest(this.config.isAllowHardwareEncodeTest());
                helper.setDisableOpenglSync(this.config.isDisableOpenglSync());
                helper.setPreviewWidth(this.config.getPreviewWidth());
                helper.setEnableDPHWEncode(this.config.getEnableDPHWEncode());
                this.config.isAllowHardwareEncodeTest();
                this.config.isDisableOpenglSync();
                this.config.getEnableDPHWEncode();
                // Listener-driven updates pass false and end here, after the shared settings are
                // copied.
                if (!updateQuality) {
                    return;
                }

                // Skips the service when no encode test would be wanted (DP on or the test not
                // allowed) and OpenGL sync is disabled. This repeats the config-only parts of the
                // startEncodeTestService conditions.
                if ((this.config.getEnableDPHWEncode() || !this.config.isAllowHardwareEncodeTest()) && this.config.isDisableOpenglSync()) {
                    return;
                }


                this.startEncodeTestService();
            }
        }
    }
}
