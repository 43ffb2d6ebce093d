package app.playcoin;

import ac.l;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mq1.c_2;

/**
 * Popup configuration with nested sections. Every nested class is static, so each section can be
 * serialized and built without an enclosing AppPopupConfig instance. Some annotation strings
 * differ from their field names, for example "halfHideV2" on halfHide and "userTag" on
 * fissionSensitiveTag, so renaming a field leaves its annotation key unchanged.
 */
public class AppPopupConfig implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException. The same applies to every serialVersionUID below.
     */
    public static final long serialVersionUID = 6528577226632211562L;
    @c_2("popupId")
    public String popupId;
    @c_2("reportInfo")
    public String reportInfo;
    @c_2("delayPopupConfig")
    public DelayPopupConfig delayPopupConfig;
    @c_2("singleVideoMaxTimingSeconds")
    public long singleVideoMaxTimingSeconds = Integer.MAX_VALUE; // in seconds, defaults to Max
    @c_2("autoOpenedWebUrl")
    public String autoOpenedWebUrl;
    @c_2("blockIncentive")
    public Boolean blockIncentive;
    @c_2("halfHideV2")
    public HalfHideConfig halfHide;
    @c_2("regexList")
    public List<String> regexList;
    @c_2("regexBindCode")
    public String mRegexBindCode;
    @c_2("enableAutoCopyBindCode")
    public boolean enableAutoCopyBindCode;
    @c_2("enableUnLogInManualBindCode")
    public boolean enableUnLogInManualBindCode;
    @c_2("userTag")
    public FissionUserTag fissionSensitiveTag;
    @c_2("globalLoginBoardDisplay")
    public boolean globalLoginBoardDisplay = true;

    public static class ReportConfig implements Serializable {
        public static final long serialVersionUID = 476338381936521386L;
        @c_2("stepReport")
        public boolean mIsReportStepEnabled;
        /**
         * Nothing in this class checks that the minimum does not exceed the maximum.
         */
        @c_2("exceptionMinSteps")
        public int mExceptionMinSteps;
        @c_2("exceptionMaxSteps")
        public int mExceptionMaxSteps;
        @c_2("randomStepsList")
        public List<Object> mRandomStepsList;
        @c_2("firstReportDelaySecond")
        public int mFirstReportDelaySecond;
    }

    @c_2("commonInfoReportParams")
    public ReportConfig mCommonInfoReportConfig;

    public static class UserProfile implements Serializable {
        public static final long serialVersionUID = 1921491075149115583L;
        @c_2("userDeviceType")
        public String userDeviceType;
    }

    @c_2("userProfile")
    public UserProfile userProfile;

    public static class FloatBubbleConfig implements Serializable {
        public static final long serialVersionUID = 7996901275740314120L;
        @c_2("bubbleShowDelayMS")
        public long bubbleShowDelayMS;
        @c_2("bubbleDismissMS")
        public long bubbleDismissMS;
        /**
         * Defaults to true when not set.
         */
        @c_2("limitFrequency")
        public boolean limitFrequency = true;
    }

    public static class PlayCoinPendantConfig implements Serializable {
        public static final long serialVersionUID = 2054902234075692792L;
        @c_2("linkUrl")
        public String linkUrl;
        @c_2("normalPendantIcon")
        public String normalPendantIcon;
        @c_2("clickDoubleIcon")
        public String clickDoubleIcon;
        @c_2("criticalPendantIcon")
        public String criticalPendantIcon;
        @c_2("enableEarnPlayCoin")
        public boolean enableEarnPlayCoin;
        @c_2("enableShowPlayCoinPendant")
        public boolean enableShowPlayCoinPendant;
        @c_2("enableCancelTime")
        public long enableCancelTime;
        @c_2("enableUnLoginPlayPhotoEarn")
        public boolean enableUnLoginPlayPhotoEarn;
        @c_2("floatSizeRatio")
        public float floatSizeRatio = 1.f;
        @c_2("floatBubbleConfig")
        public FloatBubbleConfig floatBubbleConfig;
        @c_2("showPendantDelayMs")
        public int showPendantDelayMs;
    }

    public static class PopupViewRes implements Serializable {
        public static final long serialVersionUID = 8777316516663008492L;
        /**
         * Lottie anim of the popup view
         */
        @c_2("lottie")
        public LottieResource lottieAnim;
        /**
         * scale timing of the popup view
         */
        @c_2("scale")
        public AnimTiming scale;
        /**
         * Pop sound for the popup view
         */
        @c_2("sound")
        public String sound;
    }

    public static class DialogAnimRes implements Serializable {
        public static final long serialVersionUID = -4943004464454646706L;
        /**
         * popup views with animation.
         */
        @c_2("popupViewRes")
        public PopupViewRes popupViewRes;
        @c_2("popupViewV2BtnJson")
        public String popupViewV2BtnJson;
        @c_2("popupViewV2BtnImgs")
        public String popupViewV2BtnImgs;
    }

    public static class PromotionAnimRes implements Serializable {
        public static final long serialVersionUID = -7302725050767205873L;
        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @c_2("normalJson")
        public String normalJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @c_2("normalImgs")
        public String normalImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @c_2("clickDoubleJson")
        public String clickDoubleJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @c_2("clickDoubleImgs")
        public String clickDoubleImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @c_2("unLoginJson")
        public String unLoginJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @c_2("unLoginImgs")
        public String unLoginImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @c_2("burstJson")
        public String burstJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @c_2("burstImgs")
        public String burstImgs;

        /**
         * lottie file link for play coin guide on app launching page.
         * Json file, must be valid
         */
        @c_2("guideAtLaunchJson")
        public String guideAtLaunchJson;
        /**
         * lottie img list link for play coin guide on app launching page.
         * must be valid, if json exists
         */
        @c_2("guideAtLaunchImgs")
        public String guideAtLaunchImgs;
    }

    public static class TaskPopupTexts implements Serializable {
        public static final long serialVersionUID = -7838353359060665261L;
        @c_2("copaVideoFirstTaskPopup")
        public String copaVideoFirstTaskPopup;
        @c_2("copaVideoLastTaskPopup")
        public String copaVideoLastTaskPopup;
        @c_2("normalVideoFirstTaskPopup")
        public String normalVideoFirstTaskPopup;
        @c_2("normalVideoLastTaskPopup")
        public String normalVideoLastTaskPopup;
    }

    public static class CountdownWidgetConfig implements Serializable {
        public static final long serialVersionUID = 1614781076566712312L;

        /**
         * countdown strings after first/last videos
         */
        @c_2("copaFloatPopup")
        public TaskPopupTexts floatBubbles;

        /**
         * configuration for countdown widget
         */
        @c_2("copaFloatConfig")
        public l floatWidgetConfig;
    }

    /**
     * Inherits the json, imgs and staticImg URLs from AnimAssetUrls and adds interval settings on
     * top.
     */
    public static class IntervalAnim extends AnimAssetUrls {
        public static final long serialVersionUID = -957401519891935631L;
        @c_2("enable")
        public boolean enabled = false;
        @c_2("intervalMS")
        public long intervalMS;
        @c_2("maxCount")
        public int maxCount;

        /**
         * Runtime state, not configuration. Being transient, it is not serialized and is 0 again
         * after Java deserialization.
         */
        public transient int playCount = 0;
    }

    /**
     * Shared base so that CoinAnimV1 and CoinAnimV2 both carry the same start offset.
     */
    public static class BaseStartOffsetAnim implements Serializable {
        public static final long serialVersionUID = 783620518142408499L;
        @c_2("startOffSetMS")
        public long startOffSetMS;
    }

    public static class CoinAnimV1 extends BaseStartOffsetAnim {
        public static final long serialVersionUID = 1825118641171867264L;
        @c_2("translateS1DurationMS")
        public long translateS1DurationMS;
        @c_2("translateS2DurationMS")
        public long translateS2DurationMS;
        @c_2("exitDurationMS")
        public long exitDurationMS;
        @c_2("stayDurationMS")
        public long stayDurationMS;
    }

    public static class CoinAnimV2 extends BaseStartOffsetAnim {
        public static final long serialVersionUID = -2992389640125940809L;
        @c_2("translateDurationMS")
        public long translateDurationMS;
        @c_2("alphaInMS")
        public long alphaInMS;
        @c_2("alphaOutMS")
        public long alphaOutMS;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape, and any field
     * change alters it.
     */
    public static class CheerAnim extends AnimAssetUrls {
        @c_2("coinAnimV1")
        public CoinAnimV1 coinAnimV1;
        @c_2("coinAnimV2")
        public CoinAnimV2 coinAnimV2;
    }

    public static class FloatAnimResV2 implements Serializable {

        public static final long serialVersionUID = 585871283203628754L;

        @c_2("normalCheer")
        public CheerAnim normalCheer;

        @c_2("burstCheer")
        public CheerAnim burstCheer;

        @c_2("guideAtLaunch")
        public AnimAssetUrls guideAtLaunch;

        @c_2("clickDoubleAnim")
        public AnimAssetUrls clickDoubleAnim;

        @c_2("unLoginAnim")
        public AnimAssetUrls unLoginAnim;

        @c_2("intervalAnim")
        public IntervalAnim intervalAnim;
    }

    public static class PromotionTheme implements Serializable {
        public static final long serialVersionUID = -8089536107878208652L;

        @c_2("version")
        public String version;
        @c_2("name")
        public String name;
        @c_2("copaCountdownConfig")
        public CountdownWidgetConfig countdownWidgetConfig;
        @c_2("dialogAnimRes")
        public DialogAnimRes dialogAnimRes;
        @c_2("floatAnimRes")
        public PromotionAnimRes floatAnimRes;
        @c_2("floatAnimResV2")
        public FloatAnimResV2 floatAnimResV2;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from this class's shape. Changing its
     * fields alters that UID and affects the subclasses IntervalAnim and CheerAnim when they are
     * deserialized.
     */
    public static class AnimAssetUrls implements Serializable {
        /**
         * lottie file link.
         * Json file, must be valid
         */
        @c_2("json")
        public String jsonUrl;
        /**
         * lottie img list link.
         * must be valid, if json exists
         */
        @c_2("imgs")
        public String imgsUrl;
        /**
         * lottie static image link.
         */
        @c_2("staticImg")
        public String staticImgUrl;
    }

    public static class AnimTiming implements Serializable {
        public static final long serialVersionUID = -1180778582488186747L;
        /**
         * anim begin offset
         */
        @c_2("beginTime")
        public int beginOffset;
        /**
         * anim total duration. In milliseconds(ms)
         */
        @c_2("duration")
        public int durationMS;
    }

    public static class LottieResource implements Serializable {
        public static final long serialVersionUID = -8993957449553036801L;
        /**
         * Json file of anim, must be valid
         */
        @c_2("json")
        public String json;
        /**
         * a whole list of images that should be play with the json.
         */
        @c_2("imgs")
        public String imgs;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape.
     */
    public static class DelayPopupConfig implements Serializable {
        /**
         * 延迟时间
         */
        @c_2("delayTime")
        public long delayTimeSeconds;
        /**
         * 要展示的弹窗的类型
         */
        @c_2("delayPopupId")
        public String delayPopupId;
    }

    public static class HalfHideConfig implements Serializable {
        public static final long serialVersionUID = -6184598623543433619L;
        @c_2("autoHideMS")
        public int autoHideMS = -1;
        @c_2("initialAutoHideMS")
        public int initialAutoHideMS = -1;
        @c_2("clicktoHide")
        public boolean clicktoHide;
        @c_2("smallIcon")
        public String smallIconUrl;
    }

    public static class FissionUserTag implements Serializable {
        public static final long serialVersionUID = -3934759902287982329L;
        @c_2("promotionUserLayer")
        public String promotionUserLayer;
    }

    @c_2("playCoinPendantConf")
    public PlayCoinPendantConfig playCoinPendantConf;

    public static class ProfileConfig implements Serializable {
        public static final long serialVersionUID = 5732026578544403509L;
        @c_2("linkUrl")
        public String linkUrl;
        @c_2("iconUrl")
        public String iconUrl;
        @c_2("enableShowTaskEntranceProfile")
        public boolean enableShowTaskEntranceProfile;
    }

    @c_2("profileConf")
    public ProfileConfig profileConf;
    @c_2("h5HostBlackList")
    public ArrayList<String> h5HostBlackList;
    @c_2("promotionTheme")
    public PromotionTheme promotionTheme;

    @c_2("forceRequestRedPack")
    public boolean forceRequestRedPack;
    @c_2("promotionUserTag")
    public l promotionRotateUserTag;
    @c_2("timingConfig")
    public HashMap<String, Object> timingConfig;
    @c_2("enableGetAndDelPopUp")
    public boolean enableGetAndDelPopUp;
    @c_2("showFissionTab")
    public boolean showFissionTab;
    /**
     * Transient runtime state. It is not serialized and reads as 0 after Java deserialization.
     */
    public transient int cacheStatus;
}
