package app.camera;

import config.ConfigKey;
import device.compat.AdaptedFpsDevices;
import device.compat.HighEndSocList;
import device.compat.HuaweiSmartisanDevices;
import device.compat.LowEndSocList;
import device.compat.OppoVivoDevices;
import device.compat.VivoNexDevices;
import device.compat.XiaomiDeviceList;
import deviceutil.KpnUtils;
import hardware.probe.HardwareSupport;

import java.io.Serializable;

/**
 * Options come from config. Some getters override them for listed devices or SoCs, but never in
 * safe mode, and several overrides also require a supported KPN.
 */
public class CameraConfig implements Serializable, Cloneable {
    /**
     * This UID is fixed because changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = -3467331090557395647L;

    /**
     * mFlashMode stores an ordinal, so reordering or removing constants changes the meaning of
     * stored values.
     */
    public enum FlashMode {
        FLASH_MODE_UNKNOWN, FLASH_MODE_ON, FLASH_MODE_TORCH
    }

    public static class Options implements Serializable, Cloneable {

        @ConfigKey("disableAdaptedCameraFps")
        public boolean mDisableAdaptedCameraFps;

        @ConfigKey("disableFrameAdapter")
        public boolean mDisableFrameAdapter;

        @ConfigKey("enableDPHWEncode")
        public boolean mEnableDPHWEncode;

        @ConfigKey("disableAdaptiveResolution")
        public boolean mDisableAdaptiveResolution;

        @ConfigKey("previewMaxEdgeSize")
        public int mPreviewMaxEdgeSize = 720 * 16 / 9;

        @ConfigKey("enableFrameMonitor")
        public boolean mEnableFrameMonitor;

        @ConfigKey("enableBlackImageCheck")
        public boolean mEnableBlackImageCheck;

        @ConfigKey("blackImageLimitValue")
        public int mBlackImageLimitValue;

        @ConfigKey("cameraApiVersion")
        public int mCameraApiVersion = 1;

        @ConfigKey("previewWidth")
        public int mPreviewWidth = 720;

        @ConfigKey("previewHeight")
        public int mPreviewHeight = 1280;

        @ConfigKey("videoBitrateKbps")
        public int mVideoBitrateKbps = 10000;

        @ConfigKey("pictureWidth")
        public int mPictureWidth = 1440;

        @ConfigKey("pictureHeight")
        public int mPictureHeight = 2560;

        @ConfigKey("enableTakePicture")
        public boolean mEnableTakePicture;

        @ConfigKey("enableMediaRecorder")
        public boolean mEnableMediaRecorder;

        @ConfigKey("allowHardwareEncodeTest")
        public boolean mAllowHardwareEncodeTest = true;

        @ConfigKey("hardwareRecordMaxSize")
        public int mHardwareRecordMaxSize;

        @ConfigKey("softwareRecordMaxSize")
        public int mSoftwareRecordMaxSize;

        @ConfigKey("imageMaxWidth")
        public int mImageMaxWidth;

        @ConfigKey("imageMaxHeight")
        public int mImageMaxHeight;

        @ConfigKey("fps")
        public int mFps = 30;

        @ConfigKey("enableZsl")
        public boolean mEnableZSL;

        @ConfigKey("disableOpenglSync")
        public boolean mDisableOpenglSync = true;

        @ConfigKey("hwEncode")
        public boolean mHwEncode;

        @ConfigKey("softwareRecordFps")
        public int mSoftwareRecordFps = 20;

        @ConfigKey("hardwareRecordFps")
        public int mHardwareRecordFps = 30;

        @ConfigKey("noFrontFlash")
        public boolean mNoFrontFlash;

        @ConfigKey("frontFlash")
        public int mFrontFlash;

        @ConfigKey("useEglImageTextureReader")
        public boolean mUseEglImageTextureReader;

        @ConfigKey("useYuvOutputForCamera2TakePicture")
        public boolean mUseYuvOutputForCamera2TakePicture = true;

        @ConfigKey("flashMode")
        public int mFlashMode = FlashMode.FLASH_MODE_ON.ordinal();

        @ConfigKey("disableDefaultBeauty")
        public boolean mDisableDefaultBeauty;

        @ConfigKey("enableRecordingHint")
        public boolean mEnableRecordingHint;

        @ConfigKey("enableRecordStream")
        public boolean mEnableRecordStream;

        @ConfigKey("targetMinFps")
        public int mTargetMinFps = 15;

        @ConfigKey("blackImageCheckInterval")
        public int mBlackImageCheckInterval = 1000;

        @ConfigKey("encodeConfig")
        public EncodeConfig encodeConfig;
    }

    public String mKPN;

    /**
     * super.clone() is shallow, so the copy references the same mConfig Options object and mKPN
     * string as this instance.
     */
    @Override
    public Object clone() {
        CameraConfig cameraConfig = null;
        try {
            cameraConfig = (CameraConfig) super.clone();
            cameraConfig.mConfig.mDisableAdaptiveResolution = mConfig.mDisableAdaptiveResolution;
            cameraConfig.mConfig.mPreviewMaxEdgeSize = mConfig.mPreviewMaxEdgeSize;
            cameraConfig.mConfig.mCameraApiVersion = mConfig.mCameraApiVersion;
            cameraConfig.mConfig.mPreviewWidth = mConfig.mPreviewWidth;
            cameraConfig.mConfig.mPreviewHeight = mConfig.mPreviewHeight;
            cameraConfig.mConfig.mVideoBitrateKbps = mConfig.mVideoBitrateKbps;
            cameraConfig.mConfig.mPictureWidth = mConfig.mPictureWidth;
            cameraConfig.mConfig.mPictureHeight = mConfig.mPictureHeight;
            cameraConfig.mConfig.mEnableRecordingHint = mConfig.mEnableRecordingHint;
            cameraConfig.mConfig.mEnableTakePicture = mConfig.mEnableTakePicture;
            cameraConfig.mConfig.mEnableMediaRecorder = mConfig.mEnableMediaRecorder;
            cameraConfig.mConfig.mAllowHardwareEncodeTest = mConfig.mAllowHardwareEncodeTest;
            cameraConfig.mConfig.mHardwareRecordMaxSize = mConfig.mHardwareRecordMaxSize;
            cameraConfig.mConfig.mSoftwareRecordMaxSize = mConfig.mSoftwareRecordMaxSize;
            cameraConfig.mConfig.mImageMaxWidth = mConfig.mImageMaxWidth;
            cameraConfig.mConfig.mImageMaxHeight = mConfig.mImageMaxHeight;
            cameraConfig.mConfig.mFps = mConfig.mFps;
            cameraConfig.mConfig.mEnableZSL = mConfig.mEnableZSL;
            cameraConfig.mConfig.mDisableOpenglSync = mConfig.mDisableOpenglSync;
            cameraConfig.mConfig.mHwEncode = mConfig.mHwEncode;
            cameraConfig.mConfig.mDisableAdaptedCameraFps = mConfig.mDisableAdaptedCameraFps;
            cameraConfig.mConfig.mHardwareRecordFps = mConfig.mHardwareRecordFps;
            cameraConfig.mConfig.mSoftwareRecordFps = mConfig.mSoftwareRecordFps;
            cameraConfig.mConfig.mNoFrontFlash = mConfig.mNoFrontFlash;
            cameraConfig.mConfig.mFrontFlash = mConfig.mFrontFlash;
            cameraConfig.mConfig.mUseEglImageTextureReader = mConfig.mUseEglImageTextureReader;
            cameraConfig.mConfig.mUseYuvOutputForCamera2TakePicture = mConfig.mUseYuvOutputForCamera2TakePicture;
            cameraConfig.mConfig.mFlashMode = mConfig.mFlashMode;
            cameraConfig.mConfig.mDisableDefaultBeauty = mConfig.mDisableDefaultBeauty;
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable. If it did, clone would
            // return null.
            e.printStackTrace();
        }
        return cameraConfig;
    }

    @ConfigKey("config")
    public Options mConfig;

    /**
     * mConfig starts with the Options defaults, and kpn gates several device-specific overrides.
     */
    public CameraConfig(String kpn) {
        mKPN = kpn;
        mConfig = new Options();
    }

    /**
     * When true, every getter returns the configured value with no device or SoC override.
     */
    public final boolean isSafeMode() {
        return HardwareSupport.InstanceHolder.instance.isEncodeTestEnabled();
    }

    public boolean useYuvOutputForCamera2TakePicture() {
        return mConfig.mUseYuvOutputForCamera2TakePicture;
    }

    public int getCameraApiVersion() {
        // Outside safe mode, listed devices always get camera API version 2 regardless of config.
        return isSafeMode() ? mConfig.mCameraApiVersion : (HuaweiSmartisanDevices.isListedDevice() ? 2 : mConfig.mCameraApiVersion);
    }

    public int getPictureWidth() {
        return mConfig.mPictureWidth;
    }

    public int getPictureHeight() {
        return mConfig.mPictureHeight;
    }

    public int getPreviewWidth() {
        // With a supported KPN outside safe mode, high-end SoCs get 1080, low-end SoCs get 540,
        // and others get the configured width (default 720). High-end is tested first, so a SoC on
        // both lists gets 1080.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() ? (HighEndSocList.isListedSoc() ? 1080 : (LowEndSocList.isListedSoc() ? 540 : mConfig.mPreviewWidth)) : mConfig.mPreviewWidth;
    }

    public int getPreviewHeight() {
        // These branches must mirror getPreviewWidth so the pair stays 1080x1920, 540x960 or the
        // configured size.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() ? (HighEndSocList.isListedSoc() ? 1920 : (LowEndSocList.isListedSoc() ? 960 : mConfig.mPreviewHeight)) : mConfig.mPreviewHeight;
    }

    public int getVideoBitrateKbps() {
        return mConfig.mVideoBitrateKbps;
    }

    public boolean isAllowHardwareEncodeTest() {
        return mConfig.mAllowHardwareEncodeTest;
    }

    public boolean isEnableMediaRecorder() {
        return mConfig.mEnableMediaRecorder;
    }

    public boolean isEnableZSL() {
        // This override can only force ZSL on. For unlisted devices, unsupported KPNs or safe
        // mode, the config flag decides.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() && OppoVivoDevices.isListedDevice() ? true : mConfig.mEnableZSL;
    }

    public boolean isEnableRecordingHint() {
        return mConfig.mEnableRecordingHint;
    }

    public boolean isEnableTakePicture() {
        // Taking pictures is forced on for supported KPNs outside safe mode. Listed devices are
        // the exception and use the config flag.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() && !XiaomiDeviceList.isListedDevice() ? true : mConfig.mEnableTakePicture;
    }

    public int getTargetMinFps() {
        return mConfig.mTargetMinFps;
    }

    public int getHardwareRecordMaxSize() {
        return mConfig.mHardwareRecordMaxSize;
    }

    public int getSoftwareRecordMaxSize() {
        return mConfig.mSoftwareRecordMaxSize;
    }

    public int getFps() {
        return mConfig.mFps;
    }

    public boolean isDisableAdaptiveResolution() {
        return mConfig.mDisableAdaptiveResolution;
    }

    public boolean getEnableRecordStream() {
        return mConfig.mEnableRecordStream;
    }

    public int getPreviewMaxEdgeSize() {
        return mConfig.mPreviewMaxEdgeSize;
    }

    public boolean getEnableFrameMonitor() {
        return mConfig.mEnableFrameMonitor;
    }

    public boolean getEnableBlackImageCheck() {
        return mConfig.mEnableBlackImageCheck;
    }

    public int getBlackImageLimitValue() {
        return mConfig.mBlackImageLimitValue;
    }

    public boolean isDisableOpenglSync() {
        return mConfig.mDisableOpenglSync;
    }

    public boolean isDisableAdaptedCameraFps() {
        // Unlike the other overrides, this one ignores the KPN. Listed devices are forced to true
        // outside safe mode.
        return !isSafeMode() && AdaptedFpsDevices.isListedDevice() ? true : mConfig.mDisableAdaptedCameraFps;
    }

    public boolean getDisableFrameAdapter() {
        return mConfig.mDisableFrameAdapter;
    }

    public boolean getEnableDPHWEncode() {
        return mConfig.mEnableDPHWEncode;
    }

    public int getSoftwareRecordFps() {
        return mConfig.mSoftwareRecordFps;
    }

    public int getHardwareRecordFps() {
        return mConfig.mHardwareRecordFps;
    }

    public int getFrontFlash() {
        return mConfig.mFrontFlash;
    }

    public boolean useEglImageTextureReader() {
        return mConfig.mUseEglImageTextureReader;
    }

    public FlashMode getFlashMode() {
        // Listed devices use torch outside safe mode. Otherwise mFlashMode indexes values(), so
        // any value outside 0-2 throws ArrayIndexOutOfBoundsException.
        return isSafeMode() ? FlashMode.values()[mConfig.mFlashMode] : (VivoNexDevices.isListedDevice() ? FlashMode.FLASH_MODE_TORCH : FlashMode.values()[mConfig.mFlashMode]);
    }

    public boolean getDisableDefaultBeauty() {
        return mConfig.mDisableDefaultBeauty;
    }

    public boolean isHwEncode() {
        return mConfig.mHwEncode;
    }

    public int getBlackImageCheckInterval() {
        return mConfig.mBlackImageCheckInterval;
    }

    /**
     * Returns null while encodeConfig is unset, so callers must check.
     */
    public EncodeConfig getEncodeConfig() {
        return mConfig.encodeConfig;
    }
}
