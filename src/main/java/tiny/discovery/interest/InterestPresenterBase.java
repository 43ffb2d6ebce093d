/*
 * Common base for the interest presenters. It implements FragmentLifecycleListener with empty
 * callbacks, so each subclass overrides only what it needs. onViewBound looks up the interest view
 * pager and fetches FeedEventLog from the host activity. Subclasses call super first and then read
 * both through the getters. onDestroy releases the pager and the subscriptions.
 */
package tiny.discovery.interest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestViewPager;

import discovery.FeedEventLog;
import discovery.FragmentLifecycleListener;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class InterestPresenterBase implements FragmentLifecycleListener {

    @Nullable
    public TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> viewPager;

    @Nullable
    public FeedEventLog viewModel;

    @NonNull
    public CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    public final FeedEventLog getViewModel() {
        return this.viewModel;
    }

    @Nullable
    public final TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> getViewPager() {
        return this.viewPager;
    }

    @Override
    public void onPhotoSelected(TinyInterestSelectFragment fromFragment, TinyInterestSelectFragment toFragment, boolean selected, int position, TinyDiscoveryPhoto model) {
    }

    @Override
    public void onPageSelected(int position, boolean fromUser, TinyDiscoveryPhoto model) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onVoteStatusChanged(int position, TinyDiscoveryPhoto model, boolean selected) {
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onDestroy() {
        // getViewPager returns null after this point, so subclass cleanup that runs after
        // super.onDestroy sees no pager.
        this.viewPager = null;
        this.disposables.dispose();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewBound(View view) {
        // The lookup yields null when the view is null or has no view with that id.
        this.viewPager = view != null ? view.findViewById(kwai.lite.video.R.id.tiny_view_pager) : null;
        Activity activity = findActivity(view);
        TalreRexHomeActivity parentActivity = activity instanceof TalreRexHomeActivity ? (TalreRexHomeActivity) activity : null;
        // viewModel is only assigned when the host is a TalreRexHomeActivity. Otherwise it keeps
        // its previous value, which is null on the first bind, and onDestroy never clears it.
        if (parentActivity != null) {
            // A ViewModelProvider scoped to the activity returns the same FeedEventLog instance to
            // every presenter bound in that activity. That shared instance is how their events
            // meet.
            this.viewModel = (FeedEventLog) new ViewModelProvider(parentActivity).get(FeedEventLog.class);
        }
    }

    // Unwraps context wrappers until an Activity is found.
    @Nullable
    public final Activity findActivity(View view) {
        // The loop stops at null or at any context that is not a ContextWrapper. Activity is
        // itself a ContextWrapper, so it is matched inside the loop before being unwrapped.
        for (Context context = view != null ? view.getContext() : null; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }
}
