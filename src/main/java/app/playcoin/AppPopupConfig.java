/*
 * Holds a popup and promotion configuration whose fields Gson fills from the JSON keys named in
 * each SerializedName annotation, with nested static classes grouping the pendant, profile,
 * report, theme and animation settings. The whole tree implements Serializable, so it can also be
 * written to and read from Java object streams. Gson's JsonObject is not Serializable, so the two
 * classes that hold one, this class and CountdownWidgetConfig, define writeObject and readObject.
 * Each writes its normal fields first and then the JSON text of its JsonObject, and each reads
 * them back in that same order through the shared readJsonObject helper.
 */
package app.playcoin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AppPopupConfig implements Serializable {
    /**
     * Fixed stream version; if it changes, data written under the old value fails to deserialize
     * with an InvalidClassException.
     */
    public static final long serialVersionUID = 6528577226632211562L;
    @SerializedName("popupId")
    public String popupId;
    @SerializedName("reportInfo")
    public String reportInfo;
    @SerializedName("delayPopupConfig")
    public DelayPopupConfig delayPopupConfig;
    @SerializedName("singleVideoMaxTimingSeconds")
    public long singleVideoMaxTimingSeconds = Integer.MAX_VALUE; // in seconds, defaults to Max
    @SerializedName("autoOpenedWebUrl")
    public String autoOpenedWebUrl;
    @SerializedName("blockIncentive")
    public Boolean blockIncentive;
    @SerializedName("halfHideV2")
    public HalfHideConfig halfHide;
    @SerializedName("regexList")
    public List<String> regexList;
    @SerializedName("regexBindCode")
    public String mRegexBindCode;
    @SerializedName("enableAutoCopyBindCode")
    public boolean enableAutoCopyBindCode;
    @SerializedName("enableUnLogInManualBindCode")
    public boolean enableUnLogInManualBindCode;
    @SerializedName("userTag")
    public FissionUserTag fissionSensitiveTag;
    @SerializedName("globalLoginBoardDisplay")
    public boolean globalLoginBoardDisplay = true;

    /**
     * Step report settings; the int fields read as 0 when their keys are absent.
     */
    public static class ReportConfig implements Serializable {
        public static final long serialVersionUID = 476338381936521386L;
        @SerializedName("stepReport")
        public boolean mIsReportStepEnabled;
        @SerializedName("exceptionMinSteps")
        public int mExceptionMinSteps;
        @SerializedName("exceptionMaxSteps")
        public int mExceptionMaxSteps;
        @SerializedName("randomStepsList")
        public List<Object> mRandomStepsList;
        @SerializedName("firstReportDelaySecond")
        public int mFirstReportDelaySecond;
    }

    @SerializedName("commonInfoReportParams")
    public ReportConfig mCommonInfoReportConfig;

    public static class UserProfile implements Serializable {
        public static final long serialVersionUID = 1921491075149115583L;
        @SerializedName("userDeviceType")
        public String userDeviceType;
    }

    @SerializedName("userProfile")
    public UserProfile userProfile;

    public static class FloatBubbleConfig implements Serializable {
        public static final long serialVersionUID = 7996901275740314120L;
        @SerializedName("bubbleShowDelayMS")
        public long bubbleShowDelayMS;
        @SerializedName("bubbleDismissMS")
        public long bubbleDismissMS;
        /**
         * Defaults to true when the key is absent.
         */
        @SerializedName("limitFrequency")
        public boolean limitFrequency = true;
    }

    public static class PlayCoinPendantConfig implements Serializable {
        public static final long serialVersionUID = 2054902234075692792L;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("normalPendantIcon")
        public String normalPendantIcon;
        @SerializedName("clickDoubleIcon")
        public String clickDoubleIcon;
        @SerializedName("criticalPendantIcon")
        public String criticalPendantIcon;
        @SerializedName("enableEarnPlayCoin")
        public boolean enableEarnPlayCoin;
        @SerializedName("enableShowPlayCoinPendant")
        public boolean enableShowPlayCoinPendant;
        @SerializedName("enableCancelTime")
        public long enableCancelTime;
        @SerializedName("enableUnLoginPlayPhotoEarn")
        public boolean enableUnLoginPlayPhotoEarn;
        /**
         * Defaults to a ratio of 1 when the key is absent, while the other numeric fields fall
         * back to 0.
         */
        @SerializedName("floatSizeRatio")
        public float floatSizeRatio = 1.f;
        @SerializedName("floatBubbleConfig")
        public FloatBubbleConfig floatBubbleConfig;
        @SerializedName("showPendantDelayMs")
        public int showPendantDelayMs;
    }

    public static class PopupViewRes implements Serializable {
        public static final long serialVersionUID = 8777316516663008492L;
        /**
         * Lottie anim of the popup view
         */
        @SerializedName("lottie")
        public LottieResource lottieAnim;
        /**
         * scale timing of the popup view
         */
        @SerializedName("scale")
        public AnimTiming scale;
        /**
         * Pop sound for the popup view
         */
        @SerializedName("sound")
        public String sound;
    }

    public static class DialogAnimRes implements Serializable {
        public static final long serialVersionUID = -4943004464454646706L;
        /**
         * popup views with animation.
         */
        @SerializedName("popupViewRes")
        public PopupViewRes popupViewRes;
        @SerializedName("popupViewV2BtnJson")
        public String popupViewV2BtnJson;
        @SerializedName("popupViewV2BtnImgs")
        public String popupViewV2BtnImgs;
    }

    public static class PromotionAnimRes implements Serializable {
        public static final long serialVersionUID = -7302725050767205873L;
        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @SerializedName("normalJson")
        public String normalJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @SerializedName("normalImgs")
        public String normalImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @SerializedName("clickDoubleJson")
        public String clickDoubleJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @SerializedName("clickDoubleImgs")
        public String clickDoubleImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @SerializedName("unLoginJson")
        public String unLoginJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @SerializedName("unLoginImgs")
        public String unLoginImgs;

        /**
         * lottie file link for play coin float anim widget on player.
         * Json file, must be valid
         */
        @SerializedName("burstJson")
        public String burstJson;
        /**
         * lottie img list link for play coin float anim widget on player.
         * must be valid, if json exists
         */
        @SerializedName("burstImgs")
        public String burstImgs;

        /**
         * lottie file link for play coin guide on app launching page.
         * Json file, must be valid
         */
        @SerializedName("guideAtLaunchJson")
        public String guideAtLaunchJson;
        /**
         * lottie img list link for play coin guide on app launching page.
         * must be valid, if json exists
         */
        @SerializedName("guideAtLaunchImgs")
        public String guideAtLaunchImgs;
    }

    public static class TaskPopupTexts implements Serializable {
        public static final long serialVersionUID = -7838353359060665261L;
        @SerializedName("copaVideoFirstTaskPopup")
        public String copaVideoFirstTaskPopup;
        @SerializedName("copaVideoLastTaskPopup")
        public String copaVideoLastTaskPopup;
        @SerializedName("normalVideoFirstTaskPopup")
        public String normalVideoFirstTaskPopup;
        @SerializedName("normalVideoLastTaskPopup")
        public String normalVideoLastTaskPopup;
    }

    /**
     * Pairs the countdown texts with a free-form JsonObject that needs custom Java serialization.
     */
    public static class CountdownWidgetConfig implements Serializable {
        public static final long serialVersionUID = 1614781076566712312L;

        /**
         * countdown strings after first/last videos
         */
        @SerializedName("copaFloatPopup")
        public TaskPopupTexts floatBubbles;

        /**
         * configuration for countdown widget
         */
        @SerializedName("copaFloatConfig")
        public JsonObject floatWidgetConfig;

        /**
         * Java serialization calls this for the object. It clears the JsonObject field so
         * defaultWriteObject does not hit a non-serializable value. The finally block puts it back
         * even if the write throws, and only then is the JSON text, or null, appended after the
         * default fields.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            JsonObject config = floatWidgetConfig;
            floatWidgetConfig = null;
            try {
                out.defaultWriteObject();
            } finally {
                floatWidgetConfig = config;
            }
            out.writeObject(config == null ? null : config.toString());
        }

        /**
         * Reads the default fields first, then the trailing JSON string, matching the write order
         * above.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            floatWidgetConfig = readJsonObject(in);
        }
    }

    /**
     * Adds repeat timing to the inherited json, imgs and staticImg keys; playCount is runtime-only
     * state.
     */
    public static class IntervalAnim extends AnimAssetUrls {
        public static final long serialVersionUID = -957401519891935631L;
        @SerializedName("enable")
        public boolean enabled = false;
        @SerializedName("intervalMS")
        public long intervalMS;
        @SerializedName("maxCount")
        public int maxCount;

        /**
         * Transient, so Gson skips it by default and Java serialization leaves it 0 on read.
         */
        public transient int playCount = 0;
    }

    /**
     * Supplies startOffSetMS to both coin animation variants through inheritance.
     */
    public static class BaseStartOffsetAnim implements Serializable {
        public static final long serialVersionUID = 783620518142408499L;
        @SerializedName("startOffSetMS")
        public long startOffSetMS;
    }

    /**
     * Four millisecond durations read from JSON; each is 0 when its key is absent.
     */
    public static class CoinAnimV1 extends BaseStartOffsetAnim {
        public static final long serialVersionUID = 1825118641171867264L;
        @SerializedName("translateS1DurationMS")
        public long translateS1DurationMS;
        @SerializedName("translateS2DurationMS")
        public long translateS2DurationMS;
        @SerializedName("exitDurationMS")
        public long exitDurationMS;
        @SerializedName("stayDurationMS")
        public long stayDurationMS;
    }

    /**
     * Three millisecond durations read from JSON on top of the inherited start offset.
     */
    public static class CoinAnimV2 extends BaseStartOffsetAnim {
        public static final long serialVersionUID = -2992389640125940809L;
        @SerializedName("translateDurationMS")
        public long translateDurationMS;
        @SerializedName("alphaInMS")
        public long alphaInMS;
        @SerializedName("alphaOutMS")
        public long alphaOutMS;
    }

    /**
     * Inherits the asset URL keys and may carry either or both coin timing variants.
     */
    public static class CheerAnim extends AnimAssetUrls {
        @SerializedName("coinAnimV1")
        public CoinAnimV1 coinAnimV1;
        @SerializedName("coinAnimV2")
        public CoinAnimV2 coinAnimV2;
    }

    /**
     * Groups per-scene animation assets; each entry is null when its key is absent.
     */
    public static class FloatAnimResV2 implements Serializable {

        public static final long serialVersionUID = 585871283203628754L;

        @SerializedName("normalCheer")
        public CheerAnim normalCheer;

        @SerializedName("burstCheer")
        public CheerAnim burstCheer;

        @SerializedName("guideAtLaunch")
        public AnimAssetUrls guideAtLaunch;

        @SerializedName("clickDoubleAnim")
        public AnimAssetUrls clickDoubleAnim;

        @SerializedName("unLoginAnim")
        public AnimAssetUrls unLoginAnim;

        @SerializedName("intervalAnim")
        public IntervalAnim intervalAnim;
    }

    /**
     * Ties the countdown widget, dialog animations and both float animation resource sets to one
     * named theme.
     */
    public static class PromotionTheme implements Serializable {
        public static final long serialVersionUID = -8089536107878208652L;

        @SerializedName("version")
        public String version;
        @SerializedName("name")
        public String name;
        @SerializedName("copaCountdownConfig")
        public CountdownWidgetConfig countdownWidgetConfig;
        @SerializedName("dialogAnimRes")
        public DialogAnimRes dialogAnimRes;
        @SerializedName("floatAnimRes")
        public PromotionAnimRes floatAnimRes;
        @SerializedName("floatAnimResV2")
        public FloatAnimResV2 floatAnimResV2;
    }

    /**
     * Base class for IntervalAnim and CheerAnim, so Gson also reads the json, imgs and staticImg
     * keys on those subclasses.
     */
    public static class AnimAssetUrls implements Serializable {
        /**
         * lottie file link.
         * Json file, must be valid
         */
        @SerializedName("json")
        public String jsonUrl;
        /**
         * lottie img list link.
         * must be valid, if json exists
         */
        @SerializedName("imgs")
        public String imgsUrl;
        /**
         * lottie static image link.
         */
        @SerializedName("staticImg")
        public String staticImgUrl;
    }

    /**
     * Both ints default to 0 when their keys are absent.
     */
    public static class AnimTiming implements Serializable {
        public static final long serialVersionUID = -1180778582488186747L;
        /**
         * anim begin offset
         */
        @SerializedName("beginTime")
        public int beginOffset;
        /**
         * anim total duration. In milliseconds(ms)
         */
        @SerializedName("duration")
        public int durationMS;
    }

    public static class LottieResource implements Serializable {
        public static final long serialVersionUID = -8993957449553036801L;
        /**
         * Json file of anim, must be valid
         */
        @SerializedName("json")
        public String json;
        /**
         * a whole list of images that should be play with the json.
         */
        @SerializedName("imgs")
        public String imgs;
    }

    /**
     * The delayTime key lands in a field whose name says seconds.
     */
    public static class DelayPopupConfig implements Serializable {
        /**
         * 延迟时间
         */
        @SerializedName("delayTime")
        public long delayTimeSeconds;
        /**
         * 要展示的弹窗的类型
         */
        @SerializedName("delayPopupId")
        public String delayPopupId;
    }

    public static class HalfHideConfig implements Serializable {
        public static final long serialVersionUID = -6184598623543433619L;
        /**
         * Holds -1 rather than 0 when the key is absent; the same holds for initialAutoHideMS.
         */
        @SerializedName("autoHideMS")
        public int autoHideMS = -1;
        @SerializedName("initialAutoHideMS")
        public int initialAutoHideMS = -1;
        /**
         * The JSON key is spelled clicktoHide with a lower-case t and must match exactly.
         */
        @SerializedName("clicktoHide")
        public boolean clicktoHide;
        @SerializedName("smallIcon")
        public String smallIconUrl;
    }

    public static class FissionUserTag implements Serializable {
        public static final long serialVersionUID = -3934759902287982329L;
        @SerializedName("promotionUserLayer")
        public String promotionUserLayer;
    }

    @SerializedName("playCoinPendantConf")
    public PlayCoinPendantConfig playCoinPendantConf;

    public static class ProfileConfig implements Serializable {
        public static final long serialVersionUID = 5732026578544403509L;
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("enableShowTaskEntranceProfile")
        public boolean enableShowTaskEntranceProfile;
    }

    @SerializedName("profileConf")
    public ProfileConfig profileConf;
    @SerializedName("h5HostBlackList")
    public ArrayList<String> h5HostBlackList;
    @SerializedName("promotionTheme")
    public PromotionTheme promotionTheme;

    @SerializedName("forceRequestRedPack")
    public boolean forceRequestRedPack;
    /**
     * Not Serializable, so the writeObject and readObject below carry it as a string.
     */
    @SerializedName("promotionUserTag")
    public JsonObject promotionRotateUserTag;
    /**
     * Free-form values; Gson's default handling turns nested objects into maps, arrays into lists
     * and numbers into Double.
     */
    @SerializedName("timingConfig")
    public HashMap<String, Object> timingConfig;
    @SerializedName("enableGetAndDelPopUp")
    public boolean enableGetAndDelPopUp;
    @SerializedName("showFissionTab")
    public boolean showFissionTab;
    /**
     * Transient, so Gson and Java serialization both skip it, and it reads as 0 after either.
     */
    public transient int cacheStatus;

    /**
     * Same pattern as in CountdownWidgetConfig. The field is nulled for defaultWriteObject and
     * restored in finally, then its text is written as a trailing object. For example, a tag
     * {"a":1} is written as the string {"a":1} and later parsed back into an equal JsonObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject tag = promotionRotateUserTag;
        promotionRotateUserTag = null;
        try {
            out.defaultWriteObject();
        } finally {
            promotionRotateUserTag = tag;
        }
        out.writeObject(tag == null ? null : tag.toString());
    }

    /**
     * Must mirror writeObject: default fields first, then the trailing tag string.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        promotionRotateUserTag = readJsonObject(in);
    }

    /**
     * Reads the next stream object as a String. A null string gives a null JsonObject. Any other
     * object type throws ClassCastException.
     */
    private static JsonObject readJsonObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        try {
            String json = (String) in.readObject();
            // getAsJsonObject throws IllegalStateException when the text parses to something other
            // than a JSON object, such as an array.
            return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
        } catch (OptionalDataException e) {
            return null;
        }
    }
}
