/*
 * Push dialog layout with a title, a body, a main left image and an optional right image.
 * createView inflates the layout and caches its child views; bind must come after it because it
 * fills those fields. bind starts the image loads, and the loader's callbacks come back through
 * LeftImageCallback and RightImageCallback into the static update methods. Those methods crop each
 * bitmap to a square and round its corners.
 */
package push.dialog;

import android.app.Activity;
import android.app.Application;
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

import app.util.StringChecks;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;

import kwai.lite.video.R;

/**
 * 大图展示的布局
 */

public final class BigPictureView extends PushView {
    public TextView mTitleTv;
    public TextView mBodyTv;
    public ImageView mLeftImageIv;
    public ImageView mRightImageIv;
    @Override
    public void bind(PushMessageData messageData) {
        mTitleTv.setText(messageData.mTitle);
        mBodyTv.setText(messageData.mBody);
        // 样式21：big_picture 作为左侧主图，small_picture 作为右侧小图
        // 其他样式：small_picture 作为左侧主图，无右侧图片
        String leftImg;
        // This stays null for every style except 21. LeftImageCallback carries it so the left
        // image can choose its corner radius.
        String rightImg = null;

        if (messageData.mStyle == 21) {
            leftImg = messageData.mBigPicture;
            rightImg = messageData.mSmallPicture;
        } else {
            leftImg = messageData.mSmallPicture;
        }

        String largeIconUrl = messageData.mMsgImg;
        // The left image is always requested. The callback keeps rightImg so the left shape
        // matches whether a right image exists.
        TallaTraBitmapUtil.loadIcon(leftImg, largeIconUrl, mLeftImageIv.getContext(), messageData, new LeftImageCallback(rightImg, this));
        // The right image is loaded only when a URL is present. Otherwise its visibility is not
        // changed here.
        if (StringChecks.isNotEmpty(rightImg)) {
            TallaTraBitmapUtil.loadIcon(rightImg, null, mRightImageIv.getContext(), messageData, new RightImageCallback(this));
        }
    }

    @Override
    public View createView(Activity context) {
        View rootView = ResourceUtils.inflate(LayoutInflater.from(context), R.layout.ave, null);
        View v = rootView.findViewById(R.id.iv_notification_push_dialog_left_image);
        // Kotlin's checkNotNull throws a NullPointerException if the layout lacks this id, so a
        // layout mismatch fails at creation time instead of later in bind.
        Intrinsics.checkNotNull(v);
        mLeftImageIv = (ImageView) v;
        v = rootView.findViewById(R.id.iv_notification_push_dialog_right_image);
        Intrinsics.checkNotNull(v);
        mRightImageIv = (ImageView) v;
        v = rootView.findViewById(R.id.tv_notification_push_dialog_title);
        Intrinsics.checkNotNull(v);
        mTitleTv = (TextView) v;
        v = rootView.findViewById(R.id.tv_notification_push_dialog_body);
        Intrinsics.checkNotNull(v);
        mBodyTv = (TextView) v;
        return rootView;
    }
    /**
     * Called when the right image finishes loading. Any result that is not a Bitmap counts as a
     * failed load and hides the right slot.
     */
    public static final Unit updateRightImage(BigPictureView view, Object obj) {
        if (obj instanceof Bitmap) {
            Bitmap originBitmap = (Bitmap) obj;
            // The crop uses the shorter side, so a 200x120 bitmap becomes a 120x120 center square.
            int size = Math.min(originBitmap.getWidth(), originBitmap.getHeight());
            Bitmap newBitmap = TallaTraBitmapUtil.centerCrop(originBitmap, size, size);
            Bitmap bitmap = TallaTraBitmapUtil.roundCorners(AppEnvironment.getApplication(), newBitmap, 8.0f);
            view.mRightImageIv.setVisibility(View.VISIBLE);
            view.mRightImageIv.setImageBitmap(bitmap);
        } else {
            view.mRightImageIv.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
    /**
     * str is the right image URL saved at bind time; a non-empty value switches the left image to
     * the larger corner radius.
     */
    public static final Unit updateLeftImage(String str, BigPictureView view, Object obj) {
        if (obj instanceof Bitmap) {
            Bitmap originBitmap = (Bitmap) obj;
            int size = Math.min(originBitmap.getWidth(), originBitmap.getHeight());
            Bitmap newBitmap = TallaTraBitmapUtil.centerCrop(originBitmap, size, size);
            // 有右侧图片时左侧图片裁成圆形，否则使用圆角
            Bitmap bitmap = TallaTraBitmapUtil.roundCorners(
                    AppEnvironment.getApplication(),
                    newBitmap,
                    StringChecks.isNotEmpty(str) ? size : 8.0f
            );
            view.mLeftImageIv.setImageBitmap(bitmap);
        } else {
            // On failure the left image falls back to a drawable resource. If no Application is
            // available, the image is cleared to null.
            ImageView imageView = view.mLeftImageIv;
            Application application = AppEnvironment.getApplication();
            imageView.setImageDrawable(application != null ? application.getDrawable(R.drawable.dpn) : null);
        }
        return Unit.INSTANCE;
    }
    /**
     * Entry point from LeftImageCallback. It discards the return value of updateLeftImage and
     * returns Unit itself.
     */
    public static Unit onLeftImageLoaded(String str, BigPictureView bigPictureView, Object obj) {
        updateLeftImage(str, bigPictureView, obj);
        return Unit.INSTANCE;
    }
    public static Unit onRightImageLoaded(BigPictureView bigPictureView, Object obj) {
        updateRightImage(bigPictureView, obj);
        return Unit.INSTANCE;
    }
}
