/*
 * Chooses a layout from mSensitivePushStyle. LIVE gives SimplePushView and FISSION_ACTIVITY gives
 * ProgressPushView. Any other code, including DEFAULT, gives BigPictureView, and null data gives
 * null.
 */
package push.dialog;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

public final class PushViewFactory {

    public static PushView create(PushMessageData messageData) {
        if (messageData == null) {
            // 数据为空
            return null;
        }

        // 直播
        if (PushStyle.LIVE.getValue() == messageData.mSensitivePushStyle) {
            return new SimplePushView();
        }

        // 活动通知（带有进度条）
        if (PushStyle.FISSION_ACTIVITY.getValue() == messageData.mSensitivePushStyle) {
            return new ProgressPushView();
        }

        return new BigPictureView();
    }
}
