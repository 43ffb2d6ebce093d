/*
 * Window model for fission popups. The type constants name the popup kinds, and data wraps the
 * red-packet content. That content is either read directly by Gson or filled field by field by
 * TinyClientRedPacketResponse.convert.
 */
package velbeno.drabelia.tiny.fission.dialog.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TordaLiaWindowResponse {

    public static final String TYPE_DO_TASK = "doTaskWhenUserLogin"; //完成任务

    public static final String TYPE_CUSTOM_POP = "customPopWhenUserLogin"; // 自定义弹框
    public static final String TYPE_CUSTOM_POP_NEW = "customPopTriggerByDSL"; // 自己写弹框DSL拉取
    public static final String TYPE_USER_INVITE = "inviteUser"; // 邀请用户
    public static final String TYPE_USER_INVITE_V2 = "inviteUserV2"; // 邀请用户第二版
    public static final String TYPE_LEVEL_UP = "levelUp"; // 升级了
    public static final String TYPE_COUNTDOWN_ROTATE = "countDownRotate"; //倒计时弹窗
    public static final String TYPE_NO_LOGIN_GUIDE = "noLoginGuidePop"; //没登录的引导弹窗
    public static final String TYPE_CUSTOM_POP_FROM_PUSH = "customPopFromPush"; //收到push推送弹框
    public static final String TYPE_BIND_CODE = "bindCode";
    public static final String TYPE_GUIDE_WITH_BIND_CODE_NEXT = "GuideWithBindCodeNext";

    public RedPacket data;
    /**
     * Kept as plain text here, unlike TordaLiaPopupDataV2, where it is a JsonObject.
     */
    public String reportInfo;


    public static class RedPacket {
        @SerializedName(value = "kwaiNewUserRedPacketConfig")
        public KwaiNewUserRedPacketData redPacketData;
    }

    public static class NewUserRedPacketButton {
        public String bgUrl;
        public String text;
        public String url;
    }

    public static class KwaiNewUserRedPacketData {
        @SerializedName(value = "autoOpenedWebViewUrl", alternate = {"linkUrl"})
        public String autoOpenedWebViewUrl;
        public String backgroundUrl;
        public String bottomText; // 底部文字
        public NewUserRedPacketButton downButton; // 次级按钮
        public String desc; // 描述文字
        public List<Object> fissionUserDisplayList; // 用户信息
        public String id;
        public List<Object> inviteUserList; // 被邀请用户信息
        public String rewardAmount;
        public String rewardText; // 奖励描述
        /**
         * This is a long while the popup source is an int, so copied values widen without loss.
         */
        public long rotateIntervalMS; //头像滚动间隔
        public String title; // 标题
        public NewUserRedPacketButton upButton; // 主要按钮
        public String type;
        /**
         * Holds bubble JSON as a string, which convert sets from the raw object's toString.
         */
        public String bubble;
        /**
         * Because it is transient, Gson skips this field in both directions, so it is only set in
         * code, for example by convert.
         */
        public transient Boolean showFullScreenAnim; /*控制奖励富动画的显示逻辑 */
        public transient boolean fromPush;  // 非后端数据，内部处理参数
        public TinyClientRedPacketResponse.CountDownInfo countDown;
        public TinyClientRedPacketResponse.BubbleStyle bubbleAboveBtn; //奖励弹窗按钮上方气泡
    }
}
