/*
 * Push dialog layout with a title, a body and a single left image. createView must run first,
 * because it caches the views that bind fills. bind loads the image through SimpleImageCallback,
 * which calls updateLeftImage. That method center-crops the bitmap to a square and rounds it with
 * a radius equal to the square's side.
 */
package push.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.push.TallaTraBitmapUtil;

import app.system.AppEnvironment;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

import kwai.lite.video.R;

/**
 * 左侧圆形图片的布局
 */

public final class SimplePushView extends PushView {
    public ImageView mLeftImageIv;
    public TextView mTitleTv;
    public TextView mBodyTv;

    @Override
    public void bind(PushMessageData messageData) {
        mTitleTv.setText(messageData.mTitle);
        mBodyTv.setText(messageData.mBody);
        String smallImg = messageData.mSmallPicture;
        String largeIconUrl = messageData.mMsgImg;

        // The small picture is the primary image, and mMsgImg is passed as the large icon URL.
        TallaTraBitmapUtil.loadIcon(smallImg, largeIconUrl, mLeftImageIv.getContext(), messageData, new SimpleImageCallback(this));
    }

    @Override
    public View createView(Activity context) {
        View rootView = ResourceUtils.inflate(LayoutInflater.from(context), R.layout.avg, null);
        View v = rootView.findViewById(R.id.iv_notification_push_dialog_left_image);
        // Kotlin's checkNotNull throws a NullPointerException if the inflated layout lacks this
        // id.
        Intrinsics.checkNotNull(v);
        mLeftImageIv = (ImageView) v;
        v = rootView.findViewById(R.id.tv_notification_push_dialog_title);
        Intrinsics.checkNotNull(v);
        mTitleTv = (TextView) v;

        v = rootView.findViewById(R.id.tv_notification_push_dialog_body);
        Intrinsics.checkNotNull(v);
        mBodyTv = (TextView) v;

        return rootView;
    }

    public static final Unit updateLeftImage(SimplePushView view, Object obj) {
        // A result that is not a Bitmap leaves the image view as it was, with no fallback
        // drawable.
        if (obj instanceof Bitmap) {
            Bitmap originBitmap = (Bitmap) obj;
            // This is the square's side length and is used both for the crop and as the corner
            // radius. A 300x180 bitmap gives a 180x180 crop rounded with radius 180.
            int minRadius = Math.min(originBitmap.getWidth(), originBitmap.getHeight());
            Bitmap newBitmap = TallaTraBitmapUtil.centerCrop(originBitmap, minRadius, minRadius);
            Bitmap bitmap = TallaTraBitmapUtil.roundCorners(AppEnvironment.getApplication(), newBitmap, minRadius);
            view.mLeftImageIv.setImageBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point from SimpleImageCallback. It discards updateLeftImage's return value and returns
     * Unit.
     */
    public static Unit onLeftImageLoaded(SimplePushView simplePushView, Object obj) {
        updateLeftImage(simplePushView, obj);
        return Unit.INSTANCE;
    }
}
