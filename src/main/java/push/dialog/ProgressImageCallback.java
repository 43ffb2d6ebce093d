/*
 * Image-load callback for ProgressPushView. invoke forwards the loader's result to onImageLoaded
 * for the captured view and returns Unit.
 */
package push.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 右侧图片加载回调
 */
public final class ProgressImageCallback implements Function1 {
    public final ProgressPushView view;

    public ProgressImageCallback(ProgressPushView progressPushView) {
        this.view = progressPushView;
    }

    @Override
    public final Object invoke(Object obj) {
        ProgressPushView.onImageLoaded(this.view, obj);
        return Unit.INSTANCE;
    }
}
