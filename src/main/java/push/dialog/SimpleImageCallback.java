/*
 * Image-load callback for SimplePushView. invoke passes the loader's result to onLeftImageLoaded
 * for the captured view and returns Unit.
 */
package push.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 左侧图片加载回调
 */
public final class SimpleImageCallback implements Function1 {
    public final SimplePushView view;

    public SimpleImageCallback(SimplePushView simplePushView) {
        this.view = simplePushView;
    }

    @Override
    public final Object invoke(Object obj) {
        SimplePushView.onLeftImageLoaded(this.view, obj);
        return Unit.INSTANCE;
    }
}
