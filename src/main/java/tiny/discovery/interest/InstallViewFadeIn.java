package tiny.discovery.interest;

import android.view.View;

/**
 * Fades the install view of the interest screen in from transparent.
 */
public final class InstallViewFadeIn implements Runnable {
    private final InterestLoadingPresenter presenter;

    public InstallViewFadeIn(InterestLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        View view = presenter.installDfmView;
        if (view != null) {
            view.animate().alpha(1.0f).setDuration(300L).start();
        }
    }
}
