/*
 * Gson model of the client red-packet reply, with its converter. The JSON is read into this
 * object, including a nested popupView, and convert() copies the popup fields into a
 * TordaLiaWindowResponse.RedPacket so later code can use that window model. The dialog type,
 * result, bind result, toast and limit fields stay on this object and are not copied by convert.
 * The three BIND_FAIL constants form a block of codes starting at 10000.
 */
package velbeno.drabelia.tiny.fission.dialog.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TinyClientRedPacketResponse {

    public static final int BIND_FAIL_RESULT_CODE_JSON = 10000;
    /**
     * These are derived from the JSON code as 10001 and 10002, so the three codes stay
     * consecutive.
     */
    public static final int BIND_FAIL_RESULT_CODE_NETWORK = BIND_FAIL_RESULT_CODE_JSON + 1;
    public static final int BIND_FAIL_RESULT_CODE_OTHER = BIND_FAIL_RESULT_CODE_JSON + 2;

    @SerializedName("dialogType")
    public String mDialogType;

    @SerializedName("bindResult")
    public int mBindResult;

    @SerializedName("result")
    public int mResult;

    @SerializedName("toast")
    public String mToast;

    @SerializedName(value = "popupView")
    public PopDialogInfo popupView;

    /**
     * Without a SerializedName, Gson maps this from the key bubble. It is kept as raw JSON and
     * reaches the window model only as text, through convert.
     */
    public JsonObject bubble;

    @SerializedName(value = "nextLimits")
    public JsonArray nextLimitConfig;

    public String reportInfo;

    /**
     * reportInfo is copied in every case, but data.data is set only when popupView is present. A
     * reply without a popup therefore gives a response whose data is null.
     */
    public TordaLiaWindowResponse convert() {
        TordaLiaWindowResponse data = new TordaLiaWindowResponse();
        data.reportInfo = reportInfo;

        if (popupView != null) {
            TordaLiaWindowResponse.RedPacket redPacket = new TordaLiaWindowResponse.RedPacket();
            redPacket.redPacketData = new TordaLiaWindowResponse.KwaiNewUserRedPacketData();
            data.data = redPacket;
            data.data.redPacketData.autoOpenedWebViewUrl = popupView.autoOpenedWebUrl;
            data.data.redPacketData.upButton = popupView.upButton;
            data.data.redPacketData.downButton = popupView.downButton;
            data.data.redPacketData.title = popupView.title;
            data.data.redPacketData.id = popupView.id;
            data.data.redPacketData.desc = popupView.desc;
            data.data.redPacketData.backgroundUrl = popupView.backgroundUrl;
            data.data.redPacketData.fissionUserDisplayList = popupView.fissionUserDisplayList;
            data.data.redPacketData.inviteUserList = popupView.inviteUserList;
            data.data.redPacketData.rewardText = popupView.rewardText;
            data.data.redPacketData.rewardAmount = popupView.rewardAmount;
            data.data.redPacketData.bottomText = popupView.bottomText;
            data.data.redPacketData.type = popupView.type;
            data.data.redPacketData.bubbleAboveBtn = popupView.bubble;
            data.data.redPacketData.rotateIntervalMS = popupView.rotateIntervalMS;
            data.data.redPacketData.countDown = popupView.countDown;
            // Gson skips the transient showFullScreenAnim on the window model, so this copy is how
            // it gets a value. A null value keeps the meaning "not set".
            if(popupView.showFullScreenAnim == null){
                data.data.redPacketData.showFullScreenAnim = null;
            }else{
                data.data.redPacketData.showFullScreenAnim = popupView.showFullScreenAnim;
            }
            // the raw bubble JSON is passed on as a string
            if (bubble != null) {
                // The top-level bubble goes to the string field bubble. The typed
                // popupView.bubble, a BubbleStyle, went to bubbleAboveBtn above.
                data.data.redPacketData.bubble = bubble.toString();
            }
        }

        return data;
    }

    public static class PopDialogInfo {
        /**
         * Either key fills this field. If a reply carries both, Gson keeps the value it reads
         * last.
         */
        @SerializedName(value = "autoOpenedWebUrl", alternate = {"linkUrl"})
        public String autoOpenedWebUrl;
        public String backgroundUrl;
        public String bottomText; // 底部文字
        public TordaLiaWindowResponse.NewUserRedPacketButton downButton; // 次级按钮
        public String desc; // 描述文字
        @SerializedName(value = "fissionUserDisplayList", alternate = {"boostUserDisplayList", "marqueeDisplayList"})
        public List<Object> fissionUserDisplayList; // 用户信息
        public String id;
        public List<Object> inviteUserList; // 被邀请用户信息
        public String rewardAmount;
        public String rewardText; // 奖励描述
        /**
         * Read from boostUserRotateIntervalMillis or rotateIntervalMS. If neither key is present
         * it stays 0.
         */
        @SerializedName(value = "boostUserRotateIntervalMillis", alternate = {"rotateIntervalMS"})
        public int rotateIntervalMS; //头像滚动间隔
        public String title; // 标题
        public TordaLiaWindowResponse.NewUserRedPacketButton upButton; // 主要按钮
        public String type;
        /**
         * Boxed so that a missing key stays null, which convert passes on as "not set" instead of
         * false.
         */
        public Boolean showFullScreenAnim; /*控制奖励富动画的显示逻辑 */
        public BubbleStyle bubble; /* 奖励按钮样式 */
        public CountDownInfo countDown;
    }

    public static class BubbleStyle {
        @SerializedName("desc")
        public String desc;
        @SerializedName("bgColor")
        public String bgColor;
        @SerializedName("borderColor")
        public String borderColor;
    }

    /* 倒计时按钮 */
    public static class CountDownInfo {
        @SerializedName("desc")
        public String desc; // 描述
        @SerializedName("textColor")
        public String textColor; //文字颜色
        @SerializedName("bgUrl")
        public String bgUrl; //倒计时背景图
        @SerializedName("countDownSeconds")
        public int countDownSeconds; //倒计时时间
    }
}
