package push.dialog;

import app.pair.Unit;

import functions.Callback1;

/**
 * 左侧主图加载回调
 */
public final class LeftImageCallback implements Callback1 {
    public final BigPictureView view;
    /**
     * Holds the right image URL so the left image can be shaped according to whether a right image
     * exists.
     */
    public final String rightImg;

    public LeftImageCallback(String str, BigPictureView bigPictureView) {
        this.rightImg = str;
        this.view = bigPictureView;
    }

    @Override
    public final Object invoke(Object obj) {
        BigPictureView.onLeftImageLoaded(this.rightImg, this.view, obj);
        return Unit.INSTANCE;
    }
}
