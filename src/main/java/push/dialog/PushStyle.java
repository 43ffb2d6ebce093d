/*
 * Integer codes that PushViewFactory compares against mSensitivePushStyle to choose a layout.
 */
package push.dialog;

/**
 * 通知类型
 */
public enum PushStyle {
    DEFAULT(0),// 默认
    LIVE(1), // 直播
    FISSION_ACTIVITY(2) // 活动类型通知（带有进度条）
    ;
    public final int value;

    PushStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
