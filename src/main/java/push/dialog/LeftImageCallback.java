/*
 * Image-load callback for BigPictureView. invoke passes the loaded object, together with the right
 * image URL captured at bind time, to onLeftImageLoaded.
 */
package push.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 左侧主图加载回调
 */
public final class LeftImageCallback implements Function1 {
    public final BigPictureView view;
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
