/*
 * Holds camera and recording settings that Gson reads from JSON keys, and exposes them through
 * getters. Most getters return the stored Options value unchanged. A few replace it for devices or
 * SoCs matched by the device.compat lists, but only when isSafeMode() is false, and some of those
 * also require KpnUtils.isSupportedKpn(mKPN). isSafeMode() reads the HardwareSupport singleton on
 * every call, so the same getter can return a different value if that state changes. clone()
 * returns a copy whose Options can be edited without touching the original.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;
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

public class CameraConfig implements Serializable, Cloneable {
    public static final long serialVersionUID = -3467331090557395647L;

    /**
     * Getters turn the stored int back into a constant with values()[index], so the constants must
     * keep this order: 0 unknown, 1 on, 2 torch. Reordering them changes what saved or JSON values
     * mean.
     */
    public enum FlashMode {
        FLASH_MODE_UNKNOWN, FLASH_MODE_ON, FLASH_MODE_TORCH
    }

    /**
     * Each field is read from the JSON key in its SerializedName. The class has an implicit no-arg
     * constructor, so Gson keeps the initializer values for any key the JSON leaves out.
     */
    public static class Options implements Serializable, Cloneable {

        @SerializedName("disableAdaptedCameraFps")
        public boolean mDisableAdaptedCameraFps;

        @SerializedName("disableFrameAdapter")
        public boolean mDisableFrameAdapter;

        @SerializedName("enableDPHWEncode")
        public boolean mEnableDPHWEncode;

        @SerializedName("disableAdaptiveResolution")
        public boolean mDisableAdaptiveResolution;

        @SerializedName("previewMaxEdgeSize")
        public int mPreviewMaxEdgeSize = 720 * 16 / 9;

        @SerializedName("enableFrameMonitor")
        public boolean mEnableFrameMonitor;

        @SerializedName("enableBlackImageCheck")
        public boolean mEnableBlackImageCheck;

        @SerializedName("blackImageLimitValue")
        public int mBlackImageLimitValue;

        @SerializedName("cameraApiVersion")
        public int mCameraApiVersion = 1;

        @SerializedName("previewWidth")
        public int mPreviewWidth = 720;

        @SerializedName("previewHeight")
        public int mPreviewHeight = 1280;

        @SerializedName("videoBitrateKbps")
        public int mVideoBitrateKbps = 10000;

        @SerializedName("pictureWidth")
        public int mPictureWidth = 1440;

        @SerializedName("pictureHeight")
        public int mPictureHeight = 2560;

        @SerializedName("enableTakePicture")
        public boolean mEnableTakePicture;

        @SerializedName("enableMediaRecorder")
        public boolean mEnableMediaRecorder;

        @SerializedName("allowHardwareEncodeTest")
        public boolean mAllowHardwareEncodeTest = true;

        @SerializedName("hardwareRecordMaxSize")
        public int mHardwareRecordMaxSize;

        @SerializedName("softwareRecordMaxSize")
        public int mSoftwareRecordMaxSize;

        @SerializedName("imageMaxWidth")
        public int mImageMaxWidth;

        @SerializedName("imageMaxHeight")
        public int mImageMaxHeight;

        @SerializedName("fps")
        public int mFps = 30;

        @SerializedName("enableZsl")
        public boolean mEnableZSL;

        @SerializedName("disableOpenglSync")
        public boolean mDisableOpenglSync = true;

        @SerializedName("hwEncode")
        public boolean mHwEncode;

        @SerializedName("softwareRecordFps")
        public int mSoftwareRecordFps = 20;

        @SerializedName("hardwareRecordFps")
        public int mHardwareRecordFps = 30;

        @SerializedName("noFrontFlash")
        public boolean mNoFrontFlash;

        @SerializedName("frontFlash")
        public int mFrontFlash;

        @SerializedName("useEglImageTextureReader")
        public boolean mUseEglImageTextureReader;

        @SerializedName("useYuvOutputForCamera2TakePicture")
        public boolean mUseYuvOutputForCamera2TakePicture = true;

        @SerializedName("flashMode")
        public int mFlashMode = FlashMode.FLASH_MODE_ON.ordinal();

        @SerializedName("disableDefaultBeauty")
        public boolean mDisableDefaultBeauty;

        @SerializedName("enableRecordingHint")
        public boolean mEnableRecordingHint;

        @SerializedName("enableRecordStream")
        public boolean mEnableRecordStream;

        @SerializedName("targetMinFps")
        public int mTargetMinFps = 15;

        @SerializedName("blackImageCheckInterval")
        public int mBlackImageCheckInterval = 1000;

        /**
         * Has no initializer, so it stays null unless the JSON supplies it, and getEncodeConfig
         * returns it as is.
         */
        @SerializedName("encodeConfig")
        public EncodeConfig encodeConfig;

        /**
         * Object.clone copies every field by value, so the copy's primitives are independent but
         * its encodeConfig reference points to the same object as the source.
         */
        private Options copy() throws CloneNotSupportedException {
            return (Options) super.clone();
        }
    }

    /**
     * Passed to KpnUtils.isSupportedKpn. Only the preview-size, ZSL and take-picture getters
     * depend on it.
     */
    public String mKPN;

    /**
     * The copy gets its own mConfig Options object and shares the mKPN string with this instance.
     */
    @Override
    public Object clone() {
        CameraConfig cameraConfig = null;
        // If super.clone throws, null is returned. If copy() throws, the returned copy still
        // shares this instance's mConfig.
        try {
            cameraConfig = (CameraConfig) super.clone();
            // Replaces the Options reference taken by super.clone, so later edits to the copy's
            // options leave this instance's options unchanged.
            cameraConfig.mConfig = mConfig.copy();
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
            e.printStackTrace();
        }
        return cameraConfig;
    }

    @SerializedName("config")
    public Options mConfig;

    /**
     * Starts with default Options, so mConfig is non-null after construction; the getters
     * dereference it without a check.
     */
    public CameraConfig(String kpn) {
        mKPN = kpn;
        mConfig = new Options();
    }

    /**
     * When this returns true, every device-list override in the getters below is skipped and the
     * stored value is returned.
     */
    public final boolean isSafeMode() {
        return HardwareSupport.InstanceHolder.instance.isEncodeTestEnabled();
    }

    public boolean useYuvOutputForCamera2TakePicture() {
        return mConfig.mUseYuvOutputForCamera2TakePicture;
    }

    public int getCameraApiVersion() {
        // Outside safe mode, a device matched by the list checked here always gets 2, whatever
        // mCameraApiVersion holds. mKPN plays no part in this getter.
        return isSafeMode() ? mConfig.mCameraApiVersion : (HuaweiSmartisanDevices.isListedDevice() ? 2 : mConfig.mCameraApiVersion);
    }

    public int getPictureWidth() {
        return mConfig.mPictureWidth;
    }

    public int getPictureHeight() {
        return mConfig.mPictureHeight;
    }

    public int getPreviewWidth() {
        // The override needs a supported mKPN and safe mode off. The high-end list is tested
        // first, so a SoC on both lists gets 1080. With default settings, a high-end SoC gives
        // 1080 x 1920, a low-end one 540 x 960, and any other 720 x 1280.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() ? (HighEndSocList.isListedSoc() ? 1080 : (LowEndSocList.isListedSoc() ? 540 : mConfig.mPreviewWidth)) : mConfig.mPreviewWidth;
    }

    public int getPreviewHeight() {
        // Uses the same conditions in the same order as getPreviewWidth, so width and height
        // always come from the same branch.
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
        // && binds tighter than ?:, so all three conditions must hold to force true; otherwise
        // mEnableZSL decides. This override can turn ZSL on but never off.
        return KpnUtils.isSupportedKpn(mKPN) && !isSafeMode() && OppoVivoDevices.isListedDevice() ? true : mConfig.mEnableZSL;
    }

    public boolean isEnableRecordingHint() {
        return mConfig.mEnableRecordingHint;
    }

    public boolean isEnableTakePicture() {
        // The device test is inverted here. With a supported mKPN and safe mode off, any device
        // not on the list gets true. Listed devices, and all other cases, fall back to
        // mEnableTakePicture.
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
        // Unlike the preview, ZSL and take-picture overrides, this one ignores mKPN: with safe
        // mode off, any AdaptedFpsDevices match returns true.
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
        // With safe mode off, a listed device always gets FLASH_MODE_TORCH. Otherwise mFlashMode
        // is the index into values(): the default 1 gives FLASH_MODE_ON, and any value outside 0
        // to 2 throws ArrayIndexOutOfBoundsException.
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

    public EncodeConfig getEncodeConfig() {
        return mConfig.encodeConfig;
    }
}
