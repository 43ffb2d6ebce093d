/*
 * Hosts the interest discovery pager, where each page is a TinyInterestSelectFragment showing one
 * TinyDiscoveryPhoto. onPhotosLoaded wraps the photos in a PagerDelegate, binds it to the pager
 * found in onCreateView, and preloads covers in the background. The item callbacks queue add,
 * attach and detach operations into one shared child-fragment transaction, and finishUpdate
 * commits it. onViewCreated creates six listeners that receive scroll, selection and pause/resume
 * events until onDestroyView destroys them and clears the list.
 */
package com.velbeno.drabelia.tiny.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.PagerDelegate;

import app.common.ResourceUtils;
import app.common.TinyPrefs;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.tiny.discovery.TinySlidePlayLifecycleListener;
import com.velbeno.drabelia.tiny.discovery.TinySlidePlayPageChangeListener;
import com.velbeno.drabelia.tiny.discovery.data.SlidePlayViewType;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestViewPager;
import com.velbeno.utility.plugin.PluginManager;

import kotlin.collections.CollectionsKt;

import dfm.loader.DfmManager;

import executor.BackgroundExecutor;

import androidx.lifecycle.ViewModelProvider;

import image.ImagePreloader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kwai.lite.video.R;

import lifecycle.LifecycleBinder;

import discovery.FeedEventLog;
import discovery.FragmentLifecycleListener;

import eventlog.TinyEventLogger;
import app.feed.TinyFeedTracker;

import tiny.discovery.interest.EdgeSwipePresenter;
import tiny.discovery.interest.InterestLoadingPresenter;
import tiny.discovery.interest.InterestVoteHolder;
import tiny.discovery.interest.PageSwitchPresenter;
import tiny.discovery.interest.SlideGuidePresenter;
import tiny.discovery.interest.WelcomePagePresenter;

public final class TinyInterestRootFragment extends Fragment
        implements TinySlidePlayLifecycleListener, TinySlidePlayPageChangeListener<TinyInterestSelectFragment, TinyDiscoveryPhoto>, LifecycleBinder.LifecycleAware {


    /** Preloads the cover images of the first five photos. */
    public static final class CoverPreloadTask implements Runnable {


        /**
         * take returns at most five photos. A list of 3 preloads 3 covers and a list of 8 preloads
         * the first 5; the empty url of a photo without a cover is passed on as well.
         */
        @Override
        public final void run() {
            Iterator<TinyDiscoveryPhoto> it = CollectionsKt.take(photos, 5).iterator();
            while (it.hasNext()) {
                ImagePreloader.preload(it.next().getCoverImgUrl());
            }
        }

        public CoverPreloadTask(List<TinyDiscoveryPhoto> list) {
            photos = list;
        }

        public final List<TinyDiscoveryPhoto> photos;
    }


    public View rootView;

    /**
     * Null when the inflated layout has no tiny_view_pager; each use in this class checks for
     * that.
     */
    public TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> viewPager;

    /**
     * Open transaction shared by onItemInstantiate and detachFragment. It is created lazily on
     * first use, then committed and reset to null by finishUpdate.
     */
    public FragmentTransaction pendingTransaction;

    /**
     * Listeners created in onViewCreated; every forwarded event reaches them in insertion order.
     */
    public final List<FragmentLifecycleListener> lifecycleListeners = new ArrayList<>();

    /**
     * Insertion-ordered; this class only ever clears it, in onDestroyView.
     */
    public Map<Integer, View> cachedFragments;

    /**
     * Stays true until the first swipe reaches position 2 or beyond; see onPageSelected.
     */
    public boolean firstSwitchPending = true;


    public void clearFragmentCache() {
        this.cachedFragments.clear();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (FragmentLifecycleListener fragmentLifecycleListener : this.lifecycleListeners) {
            fragmentLifecycleListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Returns the Companion's current VIDEO value, which is 0 unless setVIDEO was called.
     */
    public int getDefaultViewType() {
        return SlidePlayViewType.Companion.getVIDEO();
    }

    @Override
    public int getViewTypeInSlidePlay(Fragment fragment) {
        return SlidePlayViewType.Companion.getVIDEO();
    }

    /** Tag in the same form as the one used by FragmentPagerAdapter. */
    public final String getFragmentTag(int containerId, int position) {
        // Container 7 and position 3 give android:switcher:7:3. The ':' is appended as a character
        // because the left operand is already a String.
        return "android:switcher:" + containerId + ':' + position;
    }

    /**
     * The task runs on BackgroundExecutor, so covers load off the calling thread.
     */
    public final void preloadCovers(List<TinyDiscoveryPhoto> list) {
        BackgroundExecutor.execute(new CoverPreloadTask(list));
    }

    /**
     * When now is true the commit runs synchronously; otherwise it is scheduled. Both variants
     * tolerate saved state, and any exception thrown is swallowed.
     */
    public final void commitTransaction(FragmentTransaction fragmentTransaction, boolean now) {
        try {
            if (now) {
                fragmentTransaction.commitNowAllowingStateLoss();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
        }
    }

    public TinyInterestRootFragment() {
        this.cachedFragments = new LinkedHashMap<>();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every event reaches the listeners in this order. Each listener gets onViewBound with the
        // root view before LifecycleBinder registration.
        List<FragmentLifecycleListener> list = this.lifecycleListeners;
        list.add(new SlideGuidePresenter());
        list.add(new InterestVoteHolder());
        list.add(new InterestLoadingPresenter());
        list.add(new WelcomePagePresenter(this));
        list.add(new EdgeSwipePresenter());
        list.add(new PageSwitchPresenter());
        for (FragmentLifecycleListener listener : list) {
            listener.onViewBound(view);
        }
        LifecycleBinder.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are told to destroy and then removed, so onViewCreated starts from an empty
        // list.
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onDestroy();
        }
        this.lifecycleListeners.clear();
        clearFragmentCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        AutoLogHelper.logComponentOnResume(this);
        super.onResume();
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onFragmentResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> tinyInterestViewPager;
        View v = ResourceUtils.inflate(layoutInflater, R.layout.av9, viewGroup, false);
        this.rootView = v;
        View view = this.rootView;
        if (view != null) {
            tinyInterestViewPager = (TinyInterestViewPager) view.findViewById(R.id.tiny_view_pager);
        } else {
            tinyInterestViewPager = null;
        }
        this.viewPager = tinyInterestViewPager;
        if (tinyInterestViewPager != null) {
            // The offscreen limit is set here, before onPhotosLoaded binds any adapter.
            tinyInterestViewPager.setOffscreenPageLimit(2);
        }
        return this.rootView;
    }

    /**
     * Every listener hears the selection first. A settled selection (swiping false) starts
     * playback on the page's fragment and logs a show; a swipe does neither. The first swipe to
     * position 2 or more clears firstSwitchPending and calls DfmManager.startLoad unless TinyPrefs
     * disables it. Swipes to 1 and then 2 trigger at 2, and the flag is cleared even when loading
     * is disabled, so it never fires later.
     */
    public void onPageSelected(
            int position, TinyInterestSelectFragment tinyInterestSelectFragment, TinyDiscoveryPhoto tinyDiscoveryPhoto,
            boolean swiping) {
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onPageSelected(position, swiping, tinyDiscoveryPhoto);
        }
        if (!swiping) {
            if (tinyInterestSelectFragment != null) {
                tinyInterestSelectFragment.startPlayback();
            }
            TinyEventLogger.logPhotoShow(position, tinyDiscoveryPhoto != null ? tinyDiscoveryPhoto.getPhotoId() : null);
        }
        if (this.firstSwitchPending && swiping && position >= 2) {
            this.firstSwitchPending = false;
            if (!TinyPrefs.isDfmDisabled()) {
                DfmManager.INSTANCE.startLoad();
            }
        }
    }

    /**
     * Listeners receive this as onVoteStatusChanged with the same position, photo and swiping
     * flag. Playback stops only for a settled unselection of a non-null fragment.
     */
    public void onPageUnSelected(
            int position, TinyInterestSelectFragment tinyInterestSelectFragment, TinyDiscoveryPhoto tinyDiscoveryPhoto,
            boolean swiping) {
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onVoteStatusChanged(position, tinyDiscoveryPhoto, swiping);
        }
        if (!swiping && tinyInterestSelectFragment != null) {
            tinyInterestSelectFragment.stopPlayback();
        }
    }

    /**
     * Logs a photo show only when swipeTriggered, then passes the switch to every listener as
     * onPhotoSelected.
     */
    public void onPageSwitch(
            TinyInterestSelectFragment lastFragment, TinyInterestSelectFragment nextFragment,
            boolean swipeTriggered, int position, TinyDiscoveryPhoto tinyDiscoveryPhoto) {
        if (lastFragment != null) {
            lastFragment.hashCode();
        }
        if (nextFragment != null) {
            nextFragment.hashCode();
        }
        if (swipeTriggered) {
            TinyEventLogger.logPhotoShow(position, tinyDiscoveryPhoto != null ? tinyDiscoveryPhoto.getPhotoId() : null);
        }
        for (FragmentLifecycleListener it : this.lifecycleListeners) {
            it.onPhotoSelected(lastFragment, nextFragment, swipeTriggered, position, tinyDiscoveryPhoto);
        }
    }

    public TinyInterestSelectFragment createItemFragment() {
        // Created with a null argument; onItemInstantiate sets the photo later.
        return TinyInterestSelectFragment.Companion.newInstance(null);
    }

    @Override
    public Object onCreateItem(int position, int viewType) {
        // position and viewType are ignored, since every page is the same fragment type.
        return createItemFragment();
    }

    public void onItemInstantiate(
            ViewGroup viewGroup, int position, TinyInterestSelectFragment tinyInterestSelectFragment, TinyDiscoveryPhoto tinyDiscoveryPhoto,
            boolean reattach) {
        // Reuses the fragment's existing arguments when present, so their other entries survive;
        // only ARG_KEY_PAGE_INDEX is overwritten.
        Bundle arguments = tinyInterestSelectFragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        tinyInterestSelectFragment.setPhoto(tinyDiscoveryPhoto);
        int pageIndex = position;
        arguments.putInt("ARG_KEY_PAGE_INDEX", pageIndex);
        try {
            // Fragment.setArguments throws once the fragment is added and its state is saved. The
            // photo was already set above, so only the page index is lost in that case.
            tinyInterestSelectFragment.setArguments(arguments);
        } catch (Throwable ignored) {
            // A failure to set the arguments is ignored.
        }
        // The first instantiate or detach in a batch opens the shared transaction. If the child
        // manager cannot be obtained, the page is neither added nor attached.
        if (this.pendingTransaction == null) {
            FragmentManager fragmentManager;
            try {
                fragmentManager = obtainChildManager();
            } catch (Exception e) {
                return;
            }
            this.pendingTransaction = fragmentManager.beginTransaction();
        }
        // A page being reattached only needs attach. A new page is added into the container under
        // a tag built from the container id and the position.
        if (reattach) {
            FragmentTransaction fragmentTransaction = this.pendingTransaction;
            if (fragmentTransaction != null) {
                fragmentTransaction.attach(tinyInterestSelectFragment);
            }
        } else {
            FragmentTransaction fragmentTransaction2 = this.pendingTransaction;
            if (fragmentTransaction2 != null) {
                fragmentTransaction2.add(viewGroup.getId(), tinyInterestSelectFragment, getFragmentTag(viewGroup.getId(), pageIndex));
            }
        }
    }

    @Override
    public void onBindItem(Object item, Object data, int position, int viewType) {
        TinyInterestSelectFragment tinyInterestSelectFragment = (TinyInterestSelectFragment) item;
        // Only records the real position on the photo; the fragment itself is not touched.
        assignRealIndex((TinyDiscoveryPhoto) data, position);
    }

    @Override
    public void onItemDestroy(int position, Object item) {
        // Detach keeps the fragment in the manager, so a later reattach can call attach on it.
        detachFragment((TinyInterestSelectFragment) item);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        // Commits everything queued since the last finishUpdate in one scheduled commit, then
        // clears the field so the next batch opens a new transaction.
        FragmentTransaction fragmentTransaction = this.pendingTransaction;
        if (fragmentTransaction != null) {
            commitTransaction(fragmentTransaction, false);
        }
        this.pendingTransaction = null;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A fragment matches only its current view, so a fragment whose view is not yet created
        // matches no non-null view. Other objects match only by identity.
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getView() == view;
        }
        return view == obj;
    }

    @Override
    public void onLoadFailed(int errorCode, String str) {
        // Reports the failure three ways: to the event logger, to the launch-tracker plugin, and
        // as an activity-scoped FeedEventLog report, which is skipped when the fragment is
        // detached.
        TinyEventLogger.logLoadFailed(str);
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onDiscoveryVideoPlayFailure();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new ViewModelProvider(activity).get(FeedEventLog.class).report("feed_failed");
        }
    }

    public void assignRealIndex(TinyDiscoveryPhoto tinyDiscoveryPhoto, int realPosition) {
        if (tinyDiscoveryPhoto != null) {
            tinyDiscoveryPhoto.setPhotoRealIndex(realPosition);
        }
    }

    @Override
    public int getItemViewType(Object obj) {
        TinyDiscoveryPhoto tinyDiscoveryPhoto = (TinyDiscoveryPhoto) obj;
        return getDefaultViewType();
    }

    @Override
    public void onPhotosLoaded(List<TinyDiscoveryPhoto> photos) {
        TinyFeedTracker tinyFeedTracker = TinyFeedTracker.INSTANCE;
        TinyFeedTracker.trackPhotos(photos);
        // The adapter receives a separate ArrayList copy of the photos, while cover preloading
        // uses the caller's list.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(photos);
        PagerDelegate adapter = new PagerDelegate(this, this);
        preloadCovers(photos);
        adapter.setItems(arrayList);
        TinyInterestViewPager<TinyInterestSelectFragment, TinyDiscoveryPhoto> tinyInterestViewPager = this.viewPager;
        if (tinyInterestViewPager != null) {
            tinyInterestViewPager.bindAdapter(adapter);
        }
    }

    public final FragmentManager obtainChildManager() {
        // getChildFragmentManager throws IllegalStateException when this fragment is not attached
        // to a host; both callers catch it and skip their step.
        return getChildFragmentManager();
    }

    /**
     * Queues a detach on the shared transaction, opening the transaction if needed. Unlike
     * onItemInstantiate, this method catches only IllegalStateException.
     */
    public void detachFragment(TinyInterestSelectFragment fragment) {
        FragmentManager fragmentManager;
        if (this.pendingTransaction == null) {
            try {
                fragmentManager = obtainChildManager();
            } catch (IllegalStateException e) {
                return;
            }
            this.pendingTransaction = fragmentManager.beginTransaction();
        }
        FragmentTransaction fragmentTransaction = this.pendingTransaction;
        if (fragmentTransaction != null) {
            fragmentTransaction.detach(fragment);
        }
    }

    /**
     * Untyped entry point that casts and delegates to the typed overload; an item or data of
     * another type throws ClassCastException.
     */
    @Override
    public void onItemInstantiate(
            ViewGroup viewGroup, int position, Object item, Object data,
            boolean reattach) {
        onItemInstantiate(viewGroup, position, (TinyInterestSelectFragment) item, (TinyDiscoveryPhoto) data, reattach);
    }
}
