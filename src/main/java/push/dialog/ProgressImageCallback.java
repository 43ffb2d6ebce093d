package push.dialog;

import app.pair.Unit;

import functions.Callback1;

/**
 * 右侧图片加载回调
 */
public final class ProgressImageCallback implements Callback1 {
    /**
     * Calls back into the view that started the load.
     */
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
