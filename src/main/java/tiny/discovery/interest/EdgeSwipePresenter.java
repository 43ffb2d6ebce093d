/*
 * Sends an upward swipe at the interest view pager's edge on to the shared FeedEventLog view
 * model. The listener is installed in onViewBound, after the base class has looked up the pager
 * and view model, and onDestroy tries to clear it.
 */
package tiny.discovery.interest;

import android.view.View;

import androidx.annotation.Nullable;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestViewPager;

import discovery.FeedEventLog;

public final class EdgeSwipePresenter extends InterestPresenterBase {
    @Override
    public void onDestroy() {
        super.onDestroy();
        TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setOnEdgeSideListener(null);
        }
    }

    @Override
    public void onViewBound(@Nullable View view) {
        super.onViewBound(view);
        TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setOnEdgeSideListener(new TinyInterestViewPager.OnEdgeSideListener() {
                @Override
                public void onSwipeUp() {
                    // The view model is read when the swipe happens, not when the listener is
                    // built. If the host activity gave no view model, the swipe is dropped.
                    FeedEventLog feedEventLog = EdgeSwipePresenter.this.getViewModel();
                    if (feedEventLog != null) {
                        feedEventLog.handleSwipeUp();
                    }
                }
            });
        }
    }
}
