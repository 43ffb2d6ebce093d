/*
 * Push dialog layout with a title, a body, a right icon and an optional progress bar. createView
 * caches the child views, which bind then fills. bind shows or hides the progress bar and its
 * percentage text, and picks the RTL or normal bar view. It then loads the icon through
 * ProgressImageCallback, and the icon starts pulsing once a bitmap arrives.
 */
package push.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResourceUtils;
import common.RtlUtils;

import kotlin.Unit;

import app.push.TallaTraBitmapUtil;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

import java.text.DecimalFormat;

import kwai.lite.video.R;

/**
 * 带进度条的通知布局
 */

public final class ProgressPushView extends PushView {
    public TextView mTitleTv;
    public TextView mBodyTv;
    public ImageView mRightImageIv;
    public FrameLayout mProcessBarFl;
    public View mProcessBarNormal;
    public View mProcessBarRtl;
    public TextView mProcessValueTv;

    @Override
    public View createView(Activity activity) {
        View rootView = ResourceUtils.inflate(LayoutInflater.from(activity), R.layout.avf, null);
        mTitleTv = rootView.findViewById(R.id.tv_notification_push_dialog_title);
        mBodyTv = rootView.findViewById(R.id.tv_notification_push_dialog_body);
        mRightImageIv = rootView.findViewById(R.id.iv_right_icon);
        mProcessBarFl = rootView.findViewById(R.id.fl_process_bar);
        mProcessBarNormal = rootView.findViewById(R.id.tv_process_bar_normal);
        mProcessBarRtl = rootView.findViewById(R.id.tv_process_bar_rtl);
        mProcessValueTv = rootView.findViewById(R.id.tv_process_value);
        return rootView;
    }

    // 右侧图标循环缩放的呼吸动画
    public final void startPulse(ImageView imageView) {
        // The scale runs from 1.0 to 1.05 on both axes, pivoting on the view's own center, so the
        // icon grows evenly in place.
        ScaleAnimation animation = new ScaleAnimation(
                1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(500);
        // With infinite repeats in REVERSE mode, each 1000 ms cycle grows for 500 ms and shrinks
        // back for 500 ms.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);
    }

    @Override
    public void bind(PushMessageData messageData) {
        mTitleTv.setText(messageData.mTitle);
        mBodyTv.setText(messageData.mBody);

        // 进度条有值
        if (messageData.mProgressBar > 0) {
            mProcessBarFl.setVisibility(View.VISIBLE);

            // The percent pattern multiplies by 100 and keeps two decimals, so the value is read
            // as a fraction: 0.4567 becomes "45.67%".
            DecimalFormat formatter = new DecimalFormat("0.00%");
            String format = formatter.format(messageData.mProgressBar);
            mProcessValueTv.setText(format);

        } else {
            // 进度条无值：隐藏进度条
            mProcessBarFl.setVisibility(View.GONE);
        }

        // The layout direction picks which of the two bar views is visible. This runs even when
        // the frame is hidden.
        if (RtlUtils.isRtl()) {
            mProcessBarNormal.setVisibility(View.GONE);
            mProcessBarRtl.setVisibility(View.VISIBLE);
        } else {
            mProcessBarNormal.setVisibility(View.VISIBLE);
            mProcessBarRtl.setVisibility(View.GONE);
        }

        String smallImg = messageData.mSmallPicture;
        String largeIconUrl = messageData.mMsgImg;
        // The icon comes from the small picture, with mMsgImg passed as the large icon URL.
        TallaTraBitmapUtil.loadIcon(smallImg, largeIconUrl, mRightImageIv.getContext(), messageData, new ProgressImageCallback(this));
    }

    /**
     * Any result that is not a Bitmap leaves the icon unchanged and starts no pulse.
     */
    public static final Unit updateImage(ProgressPushView view, Object obj) {
        if (obj instanceof Bitmap) {
            view.mRightImageIv.setImageBitmap((Bitmap) obj);
            view.startPulse(view.mRightImageIv);
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point from ProgressImageCallback.
     */
    public static Unit onImageLoaded(ProgressPushView progressPushView, Object obj) {
        updateImage(progressPushView, obj);
        return Unit.INSTANCE;
    }
}
