/*
 * Drives one progress bar overlay that sits over the top of the most recent activity's decor view
 * while a download reports progress. Progress arrives through updateProgress, is clamped to 5..100
 * and is never lowered there, and refreshProgress pushes it into the views. setState switches
 * between three states: hidden (0), an expanded bar with tips and an action button (1), and a
 * compact bar-only badge (2). The expanded state schedules a 3-second timeout that collapses it to
 * the compact one. The views, state and progress live in static fields, so the same inflated bar
 * moves between activities, and the ThreadSafe and dismiss entry points first move onto the main
 * thread.
 */
package tiny.dfm.progress;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.restart.RestartHelper;

import app.common.DimenUtil;
import app.common.ResourceUtils;
import app.common.TinyPrefs;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.tiny.dfm.TinyDFMProgressListener;
import com.velbeno.drabelia.widget.DownloadProgressBar;

import dfm.loader.DfmProgressOverlay;

import kwai.lite.video.R;

import kotlin.jvm.internal.Intrinsics;

import app.range.MathUtils;

import app.playback.PlaybackStats;

import app.system.AppEnvironment;

import talsatix.WebCookieMigrator;

import app.utils.ScreenUtils;
import app.utils.LocaleUtils;
import app.utils.ShareBackLinkChecker;

public final class TinyDfmProgressOverlay extends TinyDFMProgressListener {
    /**
     * Single shared instance; every field is static, so this object only carries the methods and
     * the listener role.
     */
    public static final TinyDfmProgressOverlay INSTANCE = new TinyDfmProgressOverlay();

    /** 顶部的进度条view。*/
    public static View overlayView;
    /**
     * This and the three views below are set by bindViews when attachToActivity first inflates the
     * layout, and they stay null until then; every use checks for null.
     */
    public static View progressContainer;
    public static DownloadProgressBar progressBar;
    public static TextView tipsView;
    public static TextView operationView;

    public static int state;  /* 0 dismiss ; 1 show bar with tips; 2 show bar only */
    /**
     * The same Runnable object is both removed and posted in setState, which lets removeCallbacks
     * cancel a timeout that is still pending.
     */
    public static final Runnable timeoutTask = ProgressTimeoutTask.INSTANCE;

    /** 当前进度，5-100*/
    public static int progress = 5;

    /**
     * Collapses the expanded bar three seconds after setState(1), but only if the bar is still
     * visible, still has a parent and the download is not finished, so a completed bar keeps its
     * tips and button.
     */
    private static class ProgressTimeoutTask implements Runnable {
        public static final ProgressTimeoutTask INSTANCE = new ProgressTimeoutTask();

        private ProgressTimeoutTask() {}

        @Override
        public final void run() {
            if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                if (overlayView.getParent() != null && progress < 100) {
                    TinyDfmProgressOverlay.INSTANCE.setState(2);
                }
            }
        }
    }

    /**
     * Lets showBarWithTipsThreadSafe re-enter itself after posting, this time on the main thread.
     */
    private static class ShowBarWithTipsTask implements Runnable {
        public static final ShowBarWithTipsTask INSTANCE = new ShowBarWithTipsTask();

        private ShowBarWithTipsTask() {}

        @Override
        public final void run() {
            TinyDfmProgressOverlay.INSTANCE.showBarWithTipsThreadSafe();
        }
    }

    /**
     * Same re-entry helper for showBarOnlyThreadSafe.
     */
    private static class ShowBarOnlyTask implements Runnable {
        public static final ShowBarOnlyTask INSTANCE = new ShowBarOnlyTask();

        private ShowBarOnlyTask() {}

        @Override
        public final void run() {
            TinyDfmProgressOverlay.INSTANCE.showBarOnlyThreadSafe();
        }
    }

    /**
     * Action button handler. At progress 100 it clears injected web cookies and restarts the app
     * only when TinyPrefs allows a test restart; below 100 the button closes the bar through state
     * 0.
     */
    private static class OperationClickListener implements View.OnClickListener {
        public static final OperationClickListener INSTANCE = new OperationClickListener();

        private OperationClickListener() {}

        @Override
        public final void onClick(View view) {
            AutoLogHelper.logViewOnClick(view);
            if (progress == 100) {
                WebCookieMigrator.clearInjectedCookies();
                if (TinyPrefs.canRestartForTest()) {
                    RestartHelper.restart(AppEnvironment.getApplication());
                }
            } else {
                TinyDfmProgressOverlay.INSTANCE.setState(0);
            }
        }
    }

    /**
     * Tapping the bar toggles its size: in state 1 it collapses to 2 unless the download is
     * complete, and in any other state it expands to 1, which also restarts the 3-second timeout.
     */
    private static class ProgressContainerClickListener implements View.OnClickListener {
        public static final ProgressContainerClickListener INSTANCE = new ProgressContainerClickListener();

        private ProgressContainerClickListener() {}

        @Override
        public final void onClick(View view) {
            AutoLogHelper.logViewOnClick(view);
            if (state == 1) {
                if (progress < 100) {
                    TinyDfmProgressOverlay.INSTANCE.setState(2);
                }
            } else {
                TinyDfmProgressOverlay.INSTANCE.setState(1);
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's normal touch handling and its
     * children's click listeners still run.
     */
    private static class PassThroughTouchListener implements View.OnTouchListener {
        public static final PassThroughTouchListener INSTANCE = new PassThroughTouchListener();

        private PassThroughTouchListener() {}

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    }

    private static class DismissTask implements Runnable {
        public static final DismissTask INSTANCE = new DismissTask();

        private DismissTask() {}

        @Override
        public final void run() {
            TinyDfmProgressOverlay.INSTANCE.dismiss();
        }
    }

    /**
     * Posted to the overlay so it runs after pending layout work. It restores full width after the
     * compact mode; gravity is left as it was.
     */
    private static class FullWidthLayoutTask implements Runnable {
        public static final FullWidthLayoutTask INSTANCE = new FullWidthLayoutTask();

        private FullWidthLayoutTask() {}

        @Override
        public final void run() {
            FrameLayout.LayoutParams layoutParams = null;
            ViewGroup.LayoutParams current = overlayView != null ? overlayView.getLayoutParams() : null;
            if (current instanceof FrameLayout.LayoutParams) {
                layoutParams = (FrameLayout.LayoutParams) current;
            }
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (overlayView != null) {
                overlayView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shrinks the overlay to a 48dp-wide badge pinned to the end edge, inside the margins that
     * attachToActivity set.
     */
    private static class CompactLayoutTask implements Runnable {
        public static final CompactLayoutTask INSTANCE = new CompactLayoutTask();

        private CompactLayoutTask() {}

        @Override
        public final void run() {
            FrameLayout.LayoutParams layoutParams = null;
            ViewGroup.LayoutParams current = overlayView != null ? overlayView.getLayoutParams() : null;
            if (current instanceof FrameLayout.LayoutParams) {
                layoutParams = (FrameLayout.LayoutParams) current;
            }
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils.dpToPx(AppEnvironment.getApplication(), 48.0f);
            }
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.END;
            }
            if (overlayView != null) {
                overlayView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * State 2 view setup: the container stays visible, tips and button are hidden, and the compact
     * background and width are applied.
     */
    public final void showBarOnly() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
        if (operationView != null) {
            operationView.setVisibility(View.GONE);
        }
        if (overlayView != null) {
            ResourceUtils.setBackground(overlayView, R.drawable.dqk);
        }
        if (overlayView != null) {
            overlayView.post(CompactLayoutTask.INSTANCE);
        }
        refreshProgress();
    }

    /**
     * State 1 view setup: the container, tips and action button are shown with the full-width
     * background and layout.
     */
    public final void showBarWithTips() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
        if (operationView != null) {
            operationView.setVisibility(View.VISIBLE);
        }
        if (overlayView != null) {
            ResourceUtils.setBackground(overlayView, R.drawable.dqj);
        }
        if (overlayView != null) {
            overlayView.post(FullWidthLayoutTask.INSTANCE);
        }
        refreshProgress();
    }

    /**
     * Besides hiding, this detaches the overlay from its parent. The static views survive, so the
     * next attachToActivity adds the same bar again.
     */
    public final void hideBar() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        ViewParent parent = overlayView != null ? overlayView.getParent() : null;
        ViewGroup parentViewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentViewGroup != null) {
            parentViewGroup.removeView(overlayView);
        }
    }

    /**
     * Off the main thread the singleton task is posted and calls dismiss again, which then takes
     * the setState branch.
     */
    public final void dismiss() {
        if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            LocaleUtils.runOnUiThread(DismissTask.INSTANCE);
        } else {
            setState(0);
        }
    }

    /**
     * The bar is attached, or re-raised to the top, before the state is applied, so the view
     * changes land on a view in the current activity.
     */
    public final void showBarOnlyThreadSafe() {
        if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            LocaleUtils.runOnUiThread(ShowBarOnlyTask.INSTANCE);
        } else {
            attachToActivity();
            setState(2);
        }
    }

    /**
     * Same pattern as showBarOnlyThreadSafe, but it enters state 1 and so also arms the timeout.
     */
    public final void showBarWithTipsThreadSafe() {
        if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            LocaleUtils.runOnUiThread(ShowBarWithTipsTask.INSTANCE);
        } else {
            attachToActivity();
            setState(1);
        }
    }

    /**
     * Returns without change when the last activity is not alive or its decor view is not a
     * ViewGroup. The views are inflated once, with the application's context, and kept in static
     * fields, so the same bar moves between activities.
     */
    public final void attachToActivity() {
        Activity liveActivity = TinySprKwaiActivityContext.getInstance().getLastActivity();
        if (!ShareBackLinkChecker.isAlive(liveActivity)) {
            return;
        }
        View decorView = liveActivity != null && liveActivity.getWindow() != null
                ? liveActivity.getWindow().getDecorView() : null;
        ViewGroup decorViewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (decorViewGroup == null) {
            return;
        }
        // Inflation happens only once. The decor view is passed as the parent without attaching,
        // and the new view stays INVISIBLE until setState makes it visible.
        if (overlayView == null) {
            View inflated = ResourceUtils.inflate(LayoutInflater.from(liveActivity.getApplicationContext()), R.layout.av4, decorViewGroup, false);
            INSTANCE.bindViews(inflated);
            overlayView = inflated;
            if (inflated != null) {
                inflated.setOnTouchListener(PassThroughTouchListener.INSTANCE);
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
        // Already the top-most child of the decor view: nothing to re-attach
        int index = decorViewGroup.indexOfChild(overlayView);
        if (index != -1 && index == decorViewGroup.getChildCount() - 1) {
            return;
        }
        // The bar may still belong to an earlier activity's decor view or sit lower in this one,
        // so it is removed first; adding a view that already has a parent would throw.
        ViewParent parent = overlayView != null ? overlayView.getParent() : null;
        ViewGroup parentViewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentViewGroup != null) {
            parentViewGroup.removeView(overlayView);
        }
        // Width is MATCH_PARENT and height is WRAP_CONTENT. Example: with a 72px status bar and
        // 19dp converting to 57px, topMargin becomes 129px and both side margins 57px. Re-adding
        // with these params also undoes any earlier compact width or gravity.
        FrameLayout.LayoutParams topBarLayoutParams = new FrameLayout.LayoutParams(-1, -2);
        topBarLayoutParams.topMargin = ScreenUtils.getStatusBarHeight(liveActivity) + ScreenUtils.dpToPx(liveActivity, 19.0f);
        topBarLayoutParams.leftMargin = ScreenUtils.dpToPx(liveActivity, 19.0f);
        topBarLayoutParams.rightMargin = ScreenUtils.dpToPx(liveActivity, 19.0f);
        // Adding the view last puts it above the activity content, which is what the early return
        // above checks for.
        decorViewGroup.addView(overlayView, topBarLayoutParams);
    }

    /**
     * Chooses between the completed and in-progress text and button background by exact equality
     * with 100; every other value from 5 to 99 shows the in-progress set.
     */
    public final void refreshProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progress == 100) {
            if (operationView != null) {
                ResourceUtils.setBackground(operationView, R.drawable.dqm);
            }
            if (operationView != null) {
                operationView.setText(DimenUtil.getString(R.string.gd_));
            }
            if (tipsView != null) {
                tipsView.setText(DimenUtil.getString(R.string.gcp));
            }
        } else {
            if (operationView != null) {
                ResourceUtils.setBackground(operationView, R.drawable.dql);
            }
            if (operationView != null) {
                operationView.setText(DimenUtil.getString(R.string.gcu));
            }
            if (tipsView != null) {
                tipsView.setText(DimenUtil.getString(R.string.gco));
            }
        }
    }

    /**
     * Only direct children of the decor view count. The activity must have a window, or
     * getWindow().getDecorView() throws NullPointerException.
     */
    public final boolean isAttached(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        ViewGroup decorViewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        int index = decorViewGroup != null ? decorViewGroup.indexOfChild(overlayView) : -1;
        return index >= 0;
    }

    public final void setState(int newState) {
        state = newState;
        // Any pending timeout is cancelled on every state change. Entering state 1 twice, 2s
        // apart, therefore collapses 3s after the second call, not after the first.
        LocaleUtils.removeCallbacks(timeoutTask);
        if (newState == 1) {
            LocaleUtils.postDelayed(timeoutTask, 3000L);
        }
        // A value other than 0, 1 or 2 is stored and cancels the timeout but changes no view.
        switch (newState) {
            case 0:
                hideBar();
                break;
            case 1:
                showBarWithTips();
                break;
            case 2:
                showBarOnly();
                break;
        }
    }

    @Override
    public void updateProgress(int newProgress) {
        // Example: -3 becomes 5 and 120 becomes 100.
        int k = MathUtils.clamp(newProgress, 5, 100);
        // A lower value is dropped without refreshing. Example: progress 40, update 30 returns
        // early; an equal value goes through.
        if (progress > k) {
            return;
        }
        progress = k;
        // Each call that reaches 100 runs this check again, so repeated 100 updates can re-show
        // the expanded bar.
        if (k == 100) {
            DfmProgressOverlay manager = DfmProgressOverlay.instance;
            // The bar is brought forward only when the DfmProgressOverlay checks pass, the
            // PlaybackStats mode equals 2 and that overlay is not already visible on the last
            // activity.
            if (manager.canShowBubble() && PlaybackStats.getMode() == 2) {
                Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
                if (activity != null && !manager.isVisibleOn(activity)) {
                    // An already attached bar only needs its state switched on the main thread;
                    // otherwise it must be attached first, which also hops to the main thread.
                    if (INSTANCE.isAttached(activity)) {
                        LocaleUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                INSTANCE.setState(1);
                            }
                        });
                    } else {
                        INSTANCE.showBarWithTipsThreadSafe();
                    }
                }
            }
        }
        refreshProgress();
    }

    /**
     * Looks up the views by id inside the inflated layout; any id that is missing leaves its field
     * null.
     */
    public final void bindViews(View view) {
        progressContainer = view != null ? view.findViewById(R.id.tiny_dfm_progress_top_bar_progress_container) : null;
        DownloadProgressBar bar = null;
        DownloadProgressBar progressView = view != null ?
                (DownloadProgressBar) view.findViewById(R.id.tiny_dfm_progress_top_bar_progress) : null;
        if (progressView != null) {
            // -1 is the ARGB int 0xFFFFFFFF, so the arc and the text are drawn in opaque white.
            progressView.setProgressArcColor(-1);
            progressView.setProgressArcBackgroundColor(DimenUtil.getColor(R.color.apb));
            progressView.setProgressTextColor(-1);
            progressView.setProgressArcWidth(ScreenUtils.dpToPx(AppEnvironment.getApplication(), 2.0f));
            progressView.setProgressTextSize(ScreenUtils.spToPx(AppEnvironment.getApplication(), 11.0f));
            progressView.setEnableDrawProgressText(false);
            progressView.setEnableDrawProgressSuccess(true);
            // A maximum of 100 matches the 5..100 range kept by updateProgress, so the bar fills
            // completely at 100.
            progressView.setMax(100);
            // Starts from the current static progress, so a bar inflated late still shows what has
            // already been reported.
            progressView.setProgress(progress);
            bar = progressView;
        }
        progressBar = bar;
        if (progressContainer != null) {
            progressContainer.setOnClickListener(ProgressContainerClickListener.INSTANCE);
        }
        tipsView = view != null ? (TextView) view.findViewById(R.id.tiny_dfm_progress_top_bar_tips_view) : null;
        operationView = view != null ? (TextView) view.findViewById(R.id.tiny_dfm_progress_top_bar_progress_operation_view) : null;
        if (operationView != null) {
            operationView.setOnClickListener(OperationClickListener.INSTANCE);
        }
    }
}
