/*
 * Shows a loading overlay on the welcome page until playback reports its first frame. It hides the
 * overlay on that signal or on an error from it. A 12-second timeout is posted on bind (unless
 * TinyPrefs.isDfmDisabled() is true) and again on each resume, and it is removed on pause and
 * destroy. If the timeout fires with no first frame, the launch tracker and event log record a
 * failure and the interest step is skipped through the activity's FeedEventLog.
 */
package tiny.discovery.interest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.common.TinyPrefs;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestRootFragment;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;
import com.velbeno.utility.plugin.PluginManager;

import app.utils.LocaleUtils;

import discovery.FeedEventLog;
import discovery.FragmentLifecycleListener;
import app.playback.PlaybackStats;

import eventlog.TinyEventLogger;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class WelcomePagePresenter implements FragmentLifecycleListener {
    public View loadingView;

    /**
     * Set only when the first frame had not yet been shown at bind time. onDestroy disposes it so
     * the callbacks stop touching the overlay.
     */
    @Nullable
    private Disposable firstFrameDisposable;

    /**
     * One Runnable instance is kept for the presenter's whole life, so removeCallbacks can find
     * and cancel the copy that was posted.
     */
    @NonNull
    public final Runnable timeoutTask;

    @NonNull
    public final TinyInterestRootFragment fragment;

    @Override
    public void onDestroy() {
        LocaleUtils.removeCallbacks(this.timeoutTask);
        if (this.firstFrameDisposable != null) {
            this.firstFrameDisposable.dispose();
            this.firstFrameDisposable = null;
        }
    }

    @Override
    public void onPhotoSelected(TinyInterestSelectFragment fromFragment, TinyInterestSelectFragment toFragment, boolean selected, int position, TinyDiscoveryPhoto model) {
    }

    @Override
    public void onVoteStatusChanged(int position, TinyDiscoveryPhoto model, boolean selected) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position, boolean fromUser, TinyDiscoveryPhoto model) {
    }

    public WelcomePagePresenter(TinyInterestRootFragment fragment) {
        this.fragment = fragment;
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                WelcomePagePresenter.this.onPlayTimeout();
            }
        };
    }

    /**
     * Checks the first frame again when it fires, because the frame may have appeared after the
     * task was posted. Without an attached activity the failure is logged but nothing is skipped.
     */
    private void onPlayTimeout() {
        if (!PlaybackStats.isFirstFrameShown()) {
            PluginManager.get(ITinySprLaunchTrackerPlugin.class).onDiscoveryVideoPlayFailure();
            TinyEventLogger.logFailure("start_play_time_out");
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ((FeedEventLog) new ViewModelProvider(activity).get(FeedEventLog.class)).skipInterest("first_frame_failed");
            }
        }
    }

    @Override
    public void onViewBound(@Nullable View view) {
        View loadingView;
        if (view != null) {
            loadingView = view.findViewById(kwai.lite.video.R.id.fl_loading_content);
        } else {
            loadingView = null;
        }
        this.loadingView = loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        TinyEventLogger.logElement("WELCOME_PAGE", true);
        TinyEventLogger.logStage(1);
        // If the frame is already shown, the overlay is hidden at once and nothing is subscribed.
        // Otherwise both the value and the error callbacks hide it, so an error never leaves the
        // overlay stuck on screen.
        if (PlaybackStats.isFirstFrameShown()) {
            View overlay = this.loadingView;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        } else {
            this.firstFrameDisposable = PlaybackStats.firstFrameObservable().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean firstFrameShown) {
                    View overlay = WelcomePagePresenter.this.loadingView;
                    if (overlay != null) {
                        overlay.setVisibility(View.GONE);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) {
                    View overlay = WelcomePagePresenter.this.loadingView;
                    if (overlay != null) {
                        overlay.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Even when this is skipped, onFragmentResume still calls scheduleTimeout, so a disabled
        // DFM only delays the first posting.
        if (!TinyPrefs.isDfmDisabled()) {
            scheduleTimeout();
        }
    }

    @Override
    public void onFragmentResume() {
        scheduleTimeout();
    }

    @Override
    public void onFragmentPause() {
        LocaleUtils.removeCallbacks(this.timeoutTask);
    }

    /**
     * Posts only while the fragment is resumed and no first frame is shown. Removing first keeps a
     * single pending task and restarts the full 12000 ms on every call. For example, resumed at 0
     * s, paused at 5 s and resumed at 8 s, the timeout fires at 20 s.
     */
    public final void scheduleTimeout() {
        if (this.fragment.isResumed() && !PlaybackStats.isFirstFrameShown()) {
            LocaleUtils.removeCallbacks(this.timeoutTask);
            LocaleUtils.postDelayed(this.timeoutTask, 12000L);
        }
    }
}
