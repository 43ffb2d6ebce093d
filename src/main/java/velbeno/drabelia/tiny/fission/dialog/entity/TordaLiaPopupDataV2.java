/*
 * Serializable popup model that Gson can also fill from JSON. Plain fields describe texts,
 * rewards, two bottom buttons and backgrounds, and the nested types hold the bubble, bottom info,
 * button and background pieces. Custom writeObject and readObject carry the Gson JsonObject
 * reportInfo across Java serialization as text.
 */
package velbeno.drabelia.tiny.fission.dialog.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable with a fixed serialVersionUID; every nested type it holds also implements
 * Serializable with its own fixed id, as each referenced object must be serializable for the whole
 * to be written; reportInfo is written as its JSON text.
 */
public class TordaLiaPopupDataV2 implements Serializable {

    public static final long serialVersionUID = -5125199202949906612L;
    /**
     * 横向布局样式
     */
    public static final long DIRECTION_HORIZONTAL = 1;
    /**
     * 纵向布局样式
     */
    public static final long DIRECTION_VERTICAL = 2;

    public static final String STYLE_OLD = "old";
    public static final String STYLE_NEW = "new";

    @SerializedName(value = "autoOpenedWebUrl", alternate = {"linkUrl"})
    public String autoOpenedWebUrl;
    public String background;
    public String bottomDesc;
    public BottomInfo bottomInfo;
    public String id;
    public String infoText;
    public JsonObject reportInfo;
    public String rewardAmount;
    public String rewardText;
    public String title;
    public String type;
    @SerializedName(value = "rewardBubble", alternate = {"descBubble"})
    public RewardBubble rewardBubble;
    public boolean withAnimation;


    public static class RewardBubble implements Serializable {
        public static final long serialVersionUID = 1876929642223851281L;
        public ElementBg background;
        public String text;
    }

    public static class BottomInfo implements Serializable {
        public static final long serialVersionUID = -4344810380141168691L;
        public BottomInfoDetail endInfo;
        /**
         * Defaults to a plus sign, which stays when the JSON has no middleText, because Gson
         * builds this object through its no-argument constructor.
         */
        public String middleText = "+";
        public BottomInfoDetail startInfo;
    }

    /* 弹窗顶部特殊文案 */
    @SerializedName(value = "levelText")
    public String titleTopText;

    public static class BottomInfoDetail implements Serializable {
        public static final long serialVersionUID = 2930367459426089531L;
        public String desc;
        public String rewardAmount;
        public String rewardText;
    }

    /* 底部按钮 */
    public BottomButton firstBtn;
    public BottomButton secondBtn;


    public static class BottomButton implements Serializable {
        public static final long serialVersionUID = 8190091731204576786L;
        public ElementBg background;
        public String jumpUrl;
        public String text;
    }

    /**
     * New objects start with the old style; a showStyle value in the JSON overrides it.
     */
    public String showStyle = STYLE_OLD;

    public static class ElementBg implements Serializable {

        public static final long serialVersionUID = -5035300015245975833L;
        /**
         * 渐变色
         */
        public String gradientEnd;
        public String gradientStart;
        public String gradientDirection;

        public String url; /* 图片地址 */

        public String stroke; //描边
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject info = reportInfo;
        // Cleared before defaultWriteObject so the default field write leaves out the JsonObject.
        // It is not Serializable and would make the whole write fail.
        reportInfo = null;
        try {
            out.defaultWriteObject();
        } finally {
            // The finally block restores the field even if the write throws, so serialization
            // leaves this object unchanged.
            reportInfo = info;
        }
        // Written after the default fields, so readObject must read it at the same point. A null
        // value is written as null; for example, {"k":1} is written as that string.
        out.writeObject(info == null ? null : info.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String info = (String) in.readObject();
        // A new Gson parses the text back into a JsonObject; a null string leaves reportInfo null.
        reportInfo = info == null ? null : new Gson().fromJson(info, JsonObject.class);
    }
}
