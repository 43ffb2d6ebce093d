package discovery;

import android.view.View;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;

/**
 * A presenter of the interest-discovery screen: TinyInterestRootFragment calls each one, in the
 * order they were added, with its view, lifecycle and pager events.
 */
public interface FragmentLifecycleListener {
    void onViewBound(View view);

    void onDestroy();

    void onFragmentResume();

    void onFragmentPause();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position, boolean fromUser, TinyDiscoveryPhoto model);

    /**
     * The page at position was unselected; swiping is true when the pager reported it after
     * settling on the new page.
     */
    void onVoteStatusChanged(int position, TinyDiscoveryPhoto model, boolean swiping);

    /**
     * The pager's primary page moved from fromFragment (null for the first page) to toFragment.
     */
    void onPhotoSelected(TinyInterestSelectFragment fromFragment, TinyInterestSelectFragment toFragment, boolean selected, int position, TinyDiscoveryPhoto model);
}
