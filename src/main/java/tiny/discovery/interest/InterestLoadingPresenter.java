/*
 * Drives the loading and install panel of the interest screen through the DiscoveryState values,
 * which applyState draws onto the title, buttons and flash view. onViewBound looks up the views
 * and subscribes startObserver and skipObserver forever to the view model's start and back events.
 * It also binds the button clicks and registers progressListener with DfmManager. onDestroy undoes
 * each of these and also stops pending timeouts and animations. Download progress arrives through
 * progressListener and only ever grows within 5..100. The left-button label follows the current
 * state, and reaching 100 either reveals the skip button or restarts the app through resetApp.
 * Clicks, the 5-second timeout and the view-model events set the state, and showRetentionDialog
 * serves both the back path and the right-button path.
 */
package tiny.discovery.interest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.common.DelayedExecutor;
import app.common.DimenUtil;
import app.common.ResourceUtils;
import app.common.TinyPrefs;
import app.log3.Analytics;
import app.range.MathUtils;
import app.system.AppEnvironment;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestFlashView;

import dfm.loader.DfmListenerUtilsKt;
import dfm.loader.DfmManager;
import dfm.loader.DfmProgressOverlay;

import discovery.FeedEventLog;

import eventlog.TinyEventLogger;

import androidx.lifecycle.Observer;

import app.restart.RestartHelper;

import split.SplitFeature;

import talsatix.WebCookieMigrator;

public final class InterestLoadingPresenter extends InterestPresenterBase {
    public AnimatorSet animatorSet;
    public Button leftButton;
    public TinyInterestFlashView mFlashView;
    public Button rightButton;
    public Button skipButton;
    public TextView titleView;

    /**
     * Made fully opaque when the start event arrives.
     */
    @Nullable
    public View voteContainer;

    /**
     * When progress reaches 100, its visibility decides between restarting the app and revealing
     * the skip button. The start event makes it visible with alpha 0.
     */
    @Nullable
    public View installDfmView = null;

    @Nullable
    public View installDfmBottomArea = null;

    /**
     * Created by animateButtonWeight and kept here so onDestroy can cancel it and detach its
     * listeners.
     */
    @Nullable
    public ValueAnimator weightAnimator = null;
    /**
     * The last accepted download percentage. It starts at 5, the clamp floor, and never decreases.
     * The value 100 means done and is checked by the left button, the dialog's positive button and
     * resetApp.
     */
    public int progress = 5;
    /**
     * updateProgress reads this to choose the left-button label format, so every state change must
     * assign it before or while calling applyState.
     */
    public DiscoveryState state = DiscoveryState.INIT;
    /**
     * Registered with DfmManager in onViewBound and removed in onDestroy, so updates reach this
     * presenter only while its view is bound.
     */
    public final ITinyBasisProgressListener progressListener = new ITinyBasisProgressListener() {
        @Override
        public void onDFMWillReady() {
            DfmListenerUtilsKt.notifyReady(this);
        }

        @Override
        public void onDownloadSuccess() {
            DfmListenerUtilsKt.notifySuccess(this);
        }

        @Override
        public void onDownloadFail(SplitFeature.ErrorCode code) {
            DfmListenerUtilsKt.notifyFailed(this, code);
        }

        @Override
        public void updateProgress(int progressValue) {
            boolean z;
            // Clamping and then dropping any value below the stored one keeps progress from going
            // backwards. For example, 3 becomes 5 and 120 becomes 100. With 40 stored, an update
            // of 30 is ignored, while a repeated 40 passes and redraws the label.
            int newProgress = MathUtils.clamp(progressValue, 5, 100);
            if (InterestLoadingPresenter.this.progress > newProgress) {
                return;
            }
            InterestLoadingPresenter.this.progress = newProgress;
            // At 100 the label is not updated. If installDfmView is visible, the app is restarted.
            // Otherwise the skip button appears and its impression is logged, and the user
            // restarts from there.
            if (InterestLoadingPresenter.this.progress == 100) {
                View view = InterestLoadingPresenter.this.installDfmView;
                // A visibility of 0 is View.VISIBLE.
                if (view != null && view.getVisibility() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    if (InterestLoadingPresenter.this.skipButton != null) {
                        InterestLoadingPresenter.this.skipButton.setVisibility(View.VISIBLE);
                    }
                    TinyEventLogger.logElement("SKIP_BUTTON_INTEREST", true);
                    return;
                }
                InterestLoadingPresenter.this.resetApp();
                return;
            }
            // In LOADING the label is the gd0 string followed by the number, for example the
            // prefix plus "42%". In SKIP it is only "42%". In INIT and GET_START the label is left
            // as it is.
            if (InterestLoadingPresenter.this.state == DiscoveryState.LOADING) {
                if (InterestLoadingPresenter.this.leftButton != null) {
                    InterestLoadingPresenter.this.leftButton.setText(DimenUtil.getString(kwai.lite.video.R.string.gd0) + InterestLoadingPresenter.this.progress + "%");
                    return;
                }
                return;
            }
            if (InterestLoadingPresenter.this.state == DiscoveryState.SKIP && InterestLoadingPresenter.this.leftButton != null) {
                InterestLoadingPresenter.this.leftButton.setText(InterestLoadingPresenter.this.progress + "%");
            }
        }
    };
    /**
     * Posted with a 5000 ms delay by the left button and removed in onDestroy. Running it switches
     * the panel to SKIP.
     */
    public final Runnable skipTimeoutTask = new Runnable() {
        @Override
        public final void run() {
            InterestLoadingPresenter.this.showSkipState();
        }
    };
    /**
     * Any emission of the start event triggers this, whatever its Boolean value.
     */
    public final Observer<Boolean> startObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean o) {
            onGetStartReady();
        }

        void onGetStartReady() {
            // The install view is made visible with alpha 0. The Runnable posted to
            // installDfmBottomArea then runs later on the UI thread, after this handler returns.
            if (InterestLoadingPresenter.this.installDfmView != null) {
                InterestLoadingPresenter.this.installDfmView.setAlpha(0.0f);
            }
            if (InterestLoadingPresenter.this.installDfmView != null) {
                InterestLoadingPresenter.this.installDfmView.setVisibility(View.VISIBLE);
            }
            if (InterestLoadingPresenter.this.voteContainer != null) {
                InterestLoadingPresenter.this.voteContainer.setAlpha(1.0f);
            }
            if (InterestLoadingPresenter.this.installDfmBottomArea != null) {
                InterestLoadingPresenter.this.installDfmBottomArea.post(new InstallViewFadeIn(InterestLoadingPresenter.this));
            }
            // The assignment inside the argument updates state before applyState draws it, which
            // keeps updateProgress in step with the screen.
            InterestLoadingPresenter.this.applyState(InterestLoadingPresenter.this.state = DiscoveryState.GET_START);
            TinyEventLogger.logStage(4);
        }
    };
    /**
     * Any back event, whatever its value, opens the retention form of the confirm dialog and logs
     * that it was shown.
     */
    public final Observer<Boolean> skipObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean o) {
            onSkipReady();
        }

        void onSkipReady() {
            InterestLoadingPresenter.this.showRetentionDialog(true);
            TinyEventLogger.logRetentionDialogShow();
        }
    };

    private void showSkipState() {
        applyState(this.state = DiscoveryState.SKIP);
    }

    /**
     * super.onDestroy runs first and clears the view pager and disposables. The base class does
     * not clear the view model, so getViewModel below still returns it and the forever-observers
     * can be removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ITinyBasisProgressListener iTinyBasisProgressListener = this.progressListener;
        if (iTinyBasisProgressListener != null) {
            DfmManager.INSTANCE.removeProgressListener(iTinyBasisProgressListener);
        }
        FeedEventLog feedEventLog = getViewModel();
        if (feedEventLog != null) {
            LiveData startEvent = feedEventLog.getStartEvent();
            if (startEvent != null) {
                startEvent.removeObserver(this.startObserver);
            }
        }
        FeedEventLog feedEventLog2 = getViewModel();
        if (feedEventLog2 != null) {
            LiveData backEvent = feedEventLog2.getBackEvent();
            if (backEvent != null) {
                backEvent.removeObserver(this.skipObserver);
            }
        }
        // Removing the pending skip timeout keeps it from switching state after the view is gone.
        DelayedExecutor.removeCallbacks(this.skipTimeoutTask);
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.animatorSet;
        if (animatorSet2 != null) {
            animatorSet2.removeAllListeners();
        }
        TinyInterestFlashView tinyInterestFlashView = this.mFlashView;
        if (tinyInterestFlashView != null) {
            tinyInterestFlashView.stopFlash();
        }
        // ValueAnimator.cancel on a running animator calls its listeners' onAnimationEnd. The end
        // handler that sets the right button's final weight and visibility therefore still runs
        // once here, before the listeners are removed.
        ValueAnimator valueAnimator = this.weightAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator2 = this.weightAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllListeners();
        }
        ValueAnimator valueAnimator3 = this.weightAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.removeAllUpdateListeners();
        }
    }

    @Override
    public void onViewBound(@Nullable View view) {
        super.onViewBound(view);
        // Each lookup yields null when the view is null or the id is missing, and all later code
        // null-checks these fields.
        this.voteContainer = view != null ? view.findViewById(kwai.lite.video.R.id.tiny_layout_discovery_vote_container) : null;
        this.installDfmView = view != null ? view.findViewById(kwai.lite.video.R.id.tiny_layout_discovery_install_dfm) : null;
        this.installDfmBottomArea = view != null ? view.findViewById(kwai.lite.video.R.id.tiny_interest_install_dfm_bottom_area) : null;
        this.titleView = view != null ? (TextView) view.findViewById(kwai.lite.video.R.id.tiny_discovery_install_dfm_title) : null;
        this.leftButton = view != null ? (Button) view.findViewById(kwai.lite.video.R.id.tiny_discovery_left_operation_btn) : null;
        this.rightButton = view != null ? (Button) view.findViewById(kwai.lite.video.R.id.tiny_discovery_right_operation_btn) : null;
        this.skipButton = view != null ? (Button) view.findViewById(kwai.lite.video.R.id.tiny_discovery_skip_btn) : null;
        this.mFlashView = view != null ? (TinyInterestFlashView) view.findViewById(kwai.lite.video.R.id.tiny_loading_flash) : null;
        // observeForever is not tied to any lifecycle owner, so these observers stay active until
        // onDestroy removes them.
        FeedEventLog feedEventLog = getViewModel();
        if (feedEventLog != null) {
            LiveData startEvent = feedEventLog.getStartEvent();
            if (startEvent != null) {
                startEvent.observeForever(this.startObserver);
            }
        }
        FeedEventLog feedEventLog2 = getViewModel();
        if (feedEventLog2 != null) {
            LiveData backEvent = feedEventLog2.getBackEvent();
            if (backEvent != null) {
                backEvent.observeForever(this.skipObserver);
            }
        }
        // This has to follow the lookups because it reads the button fields. A button that was not
        // found simply gets no listener.
        bindClickListeners();
        ITinyBasisProgressListener iTinyBasisProgressListener = this.progressListener;
        if (iTinyBasisProgressListener != null) {
            DfmManager.INSTANCE.addProgressListener(iTinyBasisProgressListener);
        }
    }

    /**
     * Binds the three panel buttons. Their actions all meet in the state changes, the confirm
     * dialog or resetApp.
     */
    public final void bindClickListeners() {
        Button button = this.leftButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLogHelper.logViewOnClick(view);
                    TinyEventLogger.logOperationButton(0, false);
                    // Once the download is complete, clicking restarts the app. Otherwise it
                    // enters LOADING and schedules SKIP in 5 seconds. LOADING disables this
                    // button, so it cannot post a second timeout while loading.
                    if (InterestLoadingPresenter.this.progress == 100) {
                        InterestLoadingPresenter.this.resetApp();
                    } else {
                        InterestLoadingPresenter interestLoadingPresenter = InterestLoadingPresenter.this;
                        interestLoadingPresenter.applyState(interestLoadingPresenter.state = DiscoveryState.LOADING);
                        DelayedExecutor.postDelayed(InterestLoadingPresenter.this.skipTimeoutTask, 5000L);
                    }
                }
            });
        }
        Button button2 = this.rightButton;
        if (button2 != null) {
            // Opens the non-retention form of the confirm dialog and logs both the click and the
            // popup impression.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLogHelper.logViewOnClick(view);
                    InterestLoadingPresenter.this.showRetentionDialog(false);
                    TinyEventLogger.logElement("SKIP_BUTTON_START", false);
                    TinyEventLogger.logElement("SKIP_CONFIRM_POP", true);
                }
            });
        }
        Button button3 = this.skipButton;
        if (button3 != null) {
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The skip button only becomes visible in updateProgress at 100, so this
                    // restart normally happens with the download complete.
                    AutoLogHelper.logViewOnClick(view);
                    TinyEventLogger.logElement("SKIP_BUTTON_INTEREST", false);
                    InterestLoadingPresenter.this.resetApp();
                }
            });
        }
    }

    /**
     * Draws a state onto the views. INIT falls through to default and changes nothing.
     */
    public final void applyState(DiscoveryState state) {
        switch (state) {
            // Enables the left button and hides the right one, so only the single start action
            // remains. The flash animation is stopped.
            case GET_START: {
                TextView textView = this.titleView;
                if (textView != null) {
                    textView.setText(DimenUtil.getString(kwai.lite.video.R.string.gce));
                }
                Button button = this.leftButton;
                if (button != null) {
                    button.setText(DimenUtil.getString(kwai.lite.video.R.string.gau));
                }
                Button button2 = this.leftButton;
                if (button2 != null) {
                    button2.setEnabled(true);
                }
                Button button3 = this.rightButton;
                if (button3 != null) {
                    button3.setVisibility(View.GONE);
                }
                TinyInterestFlashView tinyInterestFlashView = this.mFlashView;
                if (tinyInterestFlashView != null) {
                    tinyInterestFlashView.stopFlash();
                }
                TinyEventLogger.logOperationButton(0, true);
                break;
            }
            // Disables the left button while it shows the progress label and starts the flash
            // view. The right button stays hidden.
            case LOADING: {
                TextView textView2 = this.titleView;
                if (textView2 != null) {
                    textView2.setText(DimenUtil.getString(kwai.lite.video.R.string.gck));
                }
                Button button4 = this.leftButton;
                if (button4 != null) {
                    button4.setText(DimenUtil.getString(kwai.lite.video.R.string.gd0) + this.progress + "%");
                }
                Button button5 = this.leftButton;
                if (button5 != null) {
                    button5.setEnabled(false);
                }
                Button button6 = this.rightButton;
                if (button6 != null) {
                    button6.setVisibility(View.GONE);
                }
                TinyInterestFlashView tinyInterestFlashView2 = this.mFlashView;
                if (tinyInterestFlashView2 != null) {
                    tinyInterestFlashView2.startFlash();
                }
                TinyEventLogger.logOperationButton(1, true);
                break;
            }
            // The left button stays disabled as a bare percentage. The right button is not hidden
            // here; animateButtonWeight brings it back.
            case SKIP: {
                TextView textView3 = this.titleView;
                if (textView3 != null) {
                    textView3.setText(DimenUtil.getString(kwai.lite.video.R.string.gcf));
                }
                Button button7 = this.leftButton;
                if (button7 != null) {
                    button7.setText(this.progress + "%");
                }
                Button button8 = this.leftButton;
                if (button8 != null) {
                    button8.setEnabled(false);
                }
                animateButtonWeight();
                TinyEventLogger.logElement("SKIP_BUTTON_START", true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Grows the right button's layout weight from 0 to 1 over 150 ms. The button is kept INVISIBLE
     * so it takes up space while the row reflows, and it is shown only when the animation ends.
     */
    public final void animateButtonWeight() {
        Button button = this.rightButton;
        if (button != null) {
            button.setVisibility(View.INVISIBLE);
        }
        Button button2 = this.rightButton;
        ViewGroup.LayoutParams layoutParams = button2 != null ? button2.getLayoutParams() : null;
        // Weights exist only on LinearLayout params. For any other parent, params is null and no
        // weight is changed.
        final LinearLayout.LayoutParams params = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.weightAnimator = valueAnimatorOfFloat;
        if (valueAnimatorOfFloat != null) {
            valueAnimatorOfFloat.setDuration(150L);
        }
        ValueAnimator valueAnimator = this.weightAnimator;
        if (valueAnimator != null) {
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    InterestLoadingPresenter.this.updateButtonWeight(params, animation);
                }
            });
        }
        ValueAnimator valueAnimator2 = this.weightAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onAnimationCancel(animation);
                    LinearLayout.LayoutParams layoutParams2 = params;
                    if (layoutParams2 != null) {
                        // Setting exactly 1 at the end makes the final weight independent of the
                        // value of the last animation frame.
                        layoutParams2.weight = 1.0f;
                    }
                    if (InterestLoadingPresenter.this.rightButton != null) {
                        InterestLoadingPresenter.this.rightButton.setLayoutParams(params);
                    }
                    if (InterestLoadingPresenter.this.rightButton != null) {
                        InterestLoadingPresenter.this.rightButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        ValueAnimator valueAnimator3 = this.weightAnimator;
        if (valueAnimator3 != null) {
            valueAnimator3.start();
        }
    }

    /**
     * Copies the animated value, 0 to 1, into the weight. The params are then reassigned so the
     * layout picks up the change on each frame.
     */
    private void updateButtonWeight(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        if (layoutParams != null) {
            layoutParams.weight = (Float) animation.getAnimatedValue();
        }
        if (this.rightButton != null) {
            this.rightButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the skip-confirmation dialog on the current foreground FragmentActivity. If there is
     * none, or if inflating the layout fails, nothing is shown. isRetention chooses the logged
     * popup name and the skip reason passed to the view model.
     */
    public final void showRetentionDialog(final boolean isRetention) {
        FragmentActivity curActivityForeground = AppEnvironment.getServiceInstance().getCurrentFragmentActivity();
        if (curActivityForeground != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(curActivityForeground);
            LayoutInflater inflater = LayoutInflater.from(curActivityForeground);
            final View contentView = ResourceUtils.inflate(inflater, kwai.lite.video.R.layout.auz, null);
            if (contentView == null) {
                return;
            }
            final AlertDialog dialog = builder.setView(contentView).create();
            dialog.show();
            TextView positiveBtn = (TextView) contentView.findViewById(kwai.lite.video.R.id.tiny_alert_dialog_positive_button);
            if (positiveBtn != null) {
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AutoLogHelper.logViewOnClick(view);
                        dialog.dismiss();
                        String elementName = isRetention ? "RETENTION_POP" : "SKIP_CONFIRM_POP";
                        TinyEventLogger.logPopupClick(elementName, 0);
                        // With the download complete, confirming restarts the app. Otherwise the
                        // interest step is skipped with a reason that names its entry point. The
                        // overlay bubble is shown unless the overlay status is already 2.
                        if (InterestLoadingPresenter.this.progress == 100) {
                            InterestLoadingPresenter.this.resetApp();
                        } else {
                            FeedEventLog feedEventLog = InterestLoadingPresenter.this.getViewModel();
                            if (feedEventLog != null) {
                                feedEventLog.skipInterest(isRetention ? "click_back_dialog_skip_btn" : "click_loading_dialog_skip_btn");
                            }
                            if (DfmProgressOverlay.instance.getStatus() != 2) {
                                DfmProgressOverlay.instance.showBubble(3);
                            }
                        }
                    }
                });
            }
            TextView negativeButton = (TextView) contentView.findViewById(kwai.lite.video.R.id.tiny_alert_dialog_negative_button);
            if (negativeButton != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AutoLogHelper.logViewOnClick(view);
                        dialog.dismiss();
                        String elementName = isRetention ? "RETENTION_POP" : "SKIP_CONFIRM_POP";
                        TinyEventLogger.logPopupClick(elementName, 1);
                    }
                });
            }
            // The window is styled after show(). Gravity 17 is Gravity.CENTER. The width comes
            // from dimen aqx and the height wraps the content, and both only take effect through
            // setAttributes.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            if (window != null) {
                window.setGravity(17);
            }
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(0, 0, 0, 0);
                }
            }
            WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
            if (lp != null) {
                lp.width = DimenUtil.getDimensionPixelSize(kwai.lite.video.R.dimen.aqx);
            }
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (window != null) {
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Clears the injected web cookies. If the download is not complete, it logs reset_app_error.
     * The process is restarted only when TinyPrefs.canRestartForTest() is true; otherwise the
     * cookie clearing is the only effect.
     */
    public final void resetApp() {
        WebCookieMigrator.clearInjectedCookies();
        if (this.progress != 100) {
            Analytics.AnalyticsLogger.logCustomEvent("reset_app_error", "1");
        }
        if (TinyPrefs.canRestartForTest()) {
            RestartHelper.INSTANCE.restart(AppEnvironment.getApplication());
        }
    }
}
