/*
 * Image-load callback for BigPictureView's right slot. invoke passes the loader's result to
 * onRightImageLoaded for the captured view.
 */
package push.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 右侧图片加载回调
 */
public final class RightImageCallback implements Function1 {
    public final BigPictureView view;

    public RightImageCallback(BigPictureView bigPictureView) {
        this.view = bigPictureView;
    }

    @Override
    public final Object invoke(Object obj) {
        BigPictureView.onRightImageLoaded(this.view, obj);
        return Unit.INSTANCE;
    }
}
