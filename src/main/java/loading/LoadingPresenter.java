package loading;

import android.app.Activity;
import android.view.View;

/**
 * The loading cover of the home screen (content_loading), shown until the page is loaded or the
 * interest screen is done.
 */
public final class LoadingPresenter {
    private View loadingView;

    public LoadingPresenter(View loadingView, Activity activity) {
        this.loadingView = loadingView;
    }

    public void hide() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the view when the home screen is destroyed.
     */
    public void release() {
        loadingView = null;
    }
}
