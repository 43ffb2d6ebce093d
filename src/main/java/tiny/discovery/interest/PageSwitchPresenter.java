/*
 * Reports the user's page swipes in the interest pager to TinyEventLogger. It keeps the logger's
 * current index in step: 0 on bind, the new position on each user swipe, and -1 after destroy.
 */
package tiny.discovery.interest;

import android.view.View;

import androidx.annotation.Nullable;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestViewPager;

import eventlog.TinyEventLogger;

public final class PageSwitchPresenter extends InterestPresenterBase {
    /**
     * The position before the latest user swipe. It starts at 0, matching the index set on bind.
     */
    public int lastIndex;

    @Override
    public void onDestroy() {
        super.onDestroy();
        TinyEventLogger.setCurrentIndex(-1);
    }

    @Override
    public void onViewBound(@Nullable View view) {
        super.onViewBound(view);
        TinyEventLogger.setCurrentIndex(0);
    }

    @Override
    public void onPageSelected(int position, boolean fromUser, TinyDiscoveryPhoto model) {
        if (fromUser) {
            TinyEventLogger.setCurrentIndex(position);
            // The direction is 1 for a move to a higher position and 2 otherwise. For example,
            // going from 2 to 3 gives 1 and from 2 to 1 gives 2. The logged model is the page
            // being left.
            int direction = position > this.lastIndex ? 1 : 2;
            TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> viewPager = getViewPager();
            TinyEventLogger.logSwipe(viewPager != null ? viewPager.getModel(this.lastIndex) : null, "manual", 5, direction, 317, false);
            this.lastIndex = position;
        }
    }
}
