/*
 * Shows a module-install progress UI as an overlay on the top activity's decor view, either as a
 * full dialog or as a small bubble, and morphs between the two with short animations. Every view
 * and flag is static, so a single inflated overlay and one progress value are shared across
 * activities; the overlay is re-parented onto whichever activity is current each time it is shown.
 * Progress arrives through updateProgress, is clamped and kept non-decreasing, and refreshes both
 * progress bars and the dialog texts for the last dialog mode. In some cases the display is handed
 * to TinyDfmProgressOverlay instead, and this overlay's own views are hidden. Public entry points
 * re-post themselves to the main thread before touching any view.
 */
package dfm.loader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.activity3.ActivityDialogTracker;
import app.activity3.DismissListener;
import app.activity3.PopTask;
import app.common.DimenUtil;
import app.common.ResourceUtils;
import app.common.TinyPrefs;
import eventlog.TinyEventLogger;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.log3.Analytics;
import app.log3.AppLogger;
import app.pair.Lazy;
import app.pair.LazyFactory;
import app.playback.PlaybackStats;
import app.restart.RestartHelper;
import app.system.AppEnvironment;
import app.tiny.bridge.VideoStatLogHandler;
import app.utils.LocaleUtils;
import app.utils.ScreenUtils;
import app.utils.ShareBackLinkChecker;

import callback.Marker;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.tiny.dfm.TinyDFMProgressListener;
import com.velbeno.drabelia.widget.DownloadProgressBar;

import kwai.lite.video.R;

import org.json.JSONObject;

import tiny.dfm.progress.TinyDfmProgressOverlay;

import talsatix.WebCookieMigrator;

import java.lang.ref.WeakReference;

public final class DfmProgressOverlay extends TinyDFMProgressListener {
   public static final DfmProgressOverlay instance = new DfmProgressOverlay();
   public static final DfmProgressOverlay INSTANCE = instance;
   public static View overlayView;
   public static View dialogView;
   public static Button cancelButton;
   public static DownloadProgressBar progressBar;
   public static TextView titleText;
   public static TextView contentText;
   public static View dialogContent;
   public static Button restartButton;
   public static ImageView coinIcon;
   public static View bubbleContent;
   public static View bubbleView;
   public static DownloadProgressBar bubbleProgressBar;
   public static TextView bubbleText;
   /**
    * Set to true by attachOverlay when the activity it attaches to is a Marker. Nothing in this
    * class sets it back to false.
    */
   public static boolean overlayActive;
   public static DismissListener dismissCallback;
   /**
    * The mode passed to the most recent showDialog. updateProgress uses it to refresh the texts,
    * so a dialog keeps its layout while progress changes.
    */
   public static int mode;
   /**
    * isDismissing and isHiding guard the two morph animations against each other. Each animation
    * starts only when both flags are false, and its listener clears its own flag on end or cancel.
    */
   public static boolean isDismissing;
   public static boolean isHiding;
   /**
    * Shared progress percentage, kept in the range 5..100 by updateProgress. It starts at 5, so a
    * freshly bound bar shows a small arc rather than an empty one.
    */
   public static int progress = 5;
   /**
    * Makes sure the install-success event is logged and persisted at most once per process, even
    * if 100 is reported again.
    */
   public static boolean installSuccessReported;
   public static boolean waitDialogShown;
   /**
    * The preference is read once, on the first getStatus call. It is then cached for the life of
    * the process, so later changes to the preference are not seen here.
    */
   public static final Lazy maxProgressLazy = LazyFactory.create(() -> fetchMaxProgress());

   /**
    * The listener argument is not forwarded; animateDismiss always receives null, whatever mask is
    * passed.
    */
   public static void animateDismissDefault(DfmProgressOverlay overlay, DismissListener listener, int mask) {
      overlay.animateDismiss(null);
   }

   /**
    * Bit 1 of mask replaces bubbleMode with 0. For example, mask 1 with mode 3 calls
    * showBubble(0), so the bubble is shown here rather than being handed off.
    */
   public static void showBubbleDefault(DfmProgressOverlay overlay, int bubbleMode, int mask) {
      overlay.showBubble((mask & 1) != 0 ? 0 : bubbleMode);
   }

   public static void updateViewsDefault(DfmProgressOverlay overlay, int viewMode, int mask) {
      overlay.updateViews((mask & 1) != 0 ? 0 : viewMode);
   }

   /**
    * canShowBubble allows only the values 1 and 2; any other value keeps every display on this
    * overlay.
    */
   public final int getStatus() {
      return ((Number)maxProgressLazy.getValue()).intValue();
   }

   public static final int fetchMaxProgress() {
      return TinyPrefs.getPackagePopUpUiOpt();
   }

   public final boolean isOverlayActive() {
      return overlayActive;
   }

   public final void setWaitDialogShown(boolean shown) {
      waitDialogShown = shown;
   }

   // Shows the loading dialog the first time while the module is still installing, otherwise runs the callback.
   public final void runOrShowLoading(Function0<Unit> callback) {
      // Both conditions must hold: the dialog has not been shown yet, and progress is below 100.
      // Once waitDialogShown is true, every later call runs the callback at once, even if the
      // install is still in progress.
      if (!waitDialogShown && progress != 100) {
         waitDialogShown = true;
         DfmWaitHelper.instance.onWaitStart();
         // With mask 4, bits 1 and 2 are clear, so mode 1 and the callback reach showDialog. In
         // mode 1 the callback runs only when the cancel button is tapped, not right away.
         showDialogDefault(this, 1, callback, null, 4);
         return;
      }

      callback.invoke();
   }

   public final boolean canShowBubble() {
      FragmentActivity activity = AppEnvironment.getServiceInstance().getCurrentFragmentActivity();
      if (activity == null) {
         return false;
      }

      // True only when all of these hold: there is a current fragment activity, the cached status
      // is 1 or 2, the tracked last activity is a Marker, and neither of this overlay's views is
      // visible on that fragment activity.
      return (this.getStatus() == 1 || this.getStatus() == 2)
            && TinySprKwaiActivityContext.getInstance().getLastActivity() instanceof Marker
            && !this.isVisibleOn(activity);
   }

   public final void showBubble(int bubbleMode) {
      // Views may only be touched on the main thread. Off that thread the same call is re-posted
      // through ToggleRunnable and this invocation returns.
      if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
         LocaleUtils.runOnUiThread(new ToggleRunnable(bubbleMode));
      } else {
         // Only mode 3 is handed to the bar-only display, and only when canShowBubble allows it.
         // This overlay's own dialog and bubble are hidden first so that the two displays do not
         // both show.
         if (this.canShowBubble() && bubbleMode == 3) {
            this.hideViews();
            TinyDfmProgressOverlay.INSTANCE.showBarOnlyThreadSafe();
         } else {
            // The other display is dismissed before the bubble is attached, so only one of them is
            // on screen.
            TinyDfmProgressOverlay.INSTANCE.dismiss();
            this.attachOverlay();
            View view = bubbleView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }

            view = dialogView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            view = bubbleContent;
            if (view != null) {
               // The alpha, scale and translation resets undo what animateDismiss leaves on the
               // bubble. Without them the bubble would reappear faded, enlarged and moved down.
               view.setAlpha(1.0F);
            }

            view = bubbleView;
            if (view != null) {
               view.setScaleX(1.0F);
            }

            view = bubbleView;
            if (view != null) {
               view.setScaleY(1.0F);
            }

            view = bubbleView;
            if (view != null) {
               view.setTranslationY(0.0F);
            }

            view = bubbleView;
            if (view != null) {
               // Tapping the bubble starts the morph back into the dialog through animateDismiss.
               view.setOnClickListener(AnimatedDismissClickListener.INSTANCE);
            }

            // Mask 1 forces view mode 0, so the bubble path uses the texts of the default branch
            // of updateViews.
            updateViewsDefault(this, 0, 1);
         }

      }
   }

   /**
    * Only changes visibility. The overlay stays attached, and the dialog and progress state are
    * left unchanged.
    */
   public final void hideViews() {
      View view = bubbleView;
      if (view != null) {
         view.setVisibility(View.GONE);
      }

      view = dialogView;
      if (view != null) {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * The pending dismiss listener is called and cleared before any animation starts. It therefore
    * fires exactly once per hide, even when the animation is skipped because another one is
    * running.
    */
   public final void hideDialog() {
      DismissListener listener = dismissCallback;
      if (listener != null) {
         listener.onDismiss();
      }

      dismissCallback = null;
      View view = overlayView;
      Object tag;
      if (view != null) {
         // attachOverlay stores a WeakReference to the host activity as the overlay's tag. A
         // missing tag, a collected activity or a non-Marker host all take the plain-hide branch.
         tag = view.getTag();
      } else {
         tag = null;
      }

      WeakReference reference;
      if (tag instanceof WeakReference) {
         reference = (WeakReference)tag;
      } else {
         reference = null;
      }

      if (!((reference != null ? reference.get() : null) instanceof Marker)) {
         // When the host is not a Marker, the views are hidden straight away with no bubble
         // hand-off. isHiding is cleared in case an animation was interrupted by a re-attach.
         isHiding = false;
         view = bubbleView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

         view = dialogView;
         if (view != null) {
            view.setVisibility(View.GONE);
         }

      } else if (!isHiding && !isDismissing) {
         isHiding = true;
         AnimatorSet set = new AnimatorSet();
         // The content fades first over 100 ms. AnimatorSet.Builder.before always anchors on the
         // played animation, so the translation and both scales then run together for 160 ms.
         AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(dialogContent, "alpha", new float[]{1.0F, 0.0F}).setDuration(100L));
         View dialog = dialogView;
         float[] values = new float[2];
         values[0] = 0.0F;
         float halfScreen = ScreenUtils.getScreenHeight(AppEnvironment.getApplication()) / 2.0F;
         View content = dialogContent;
         // The dialog moves up by half the screen, minus half the content height, minus 56 dp. For
         // example, with a 2000 px screen, 400 px content and 56 dp equal to 168 px, that is
         // -(1000 - 200 - 168) = -632 px.
         values[1] = -(halfScreen - (content != null ? content.getHeight() : 0) / 2.0F - ScreenUtils.dip2px(AppEnvironment.getApplication(), 56.0F));
         builder.before(ObjectAnimator.ofFloat(dialog, "translationY", values).setDuration(160L)).before(ObjectAnimator.ofFloat(dialogView, "scaleX", new float[]{1.0F, 0.8F}).setDuration(160L)).before(ObjectAnimator.ofFloat(dialogView, "scaleY", new float[]{1.0F, 0.2F}).setDuration(160L));
         // When the animation ends or is cancelled, HideListener clears isHiding and shows the
         // bubble. The dialog appears to shrink upward into it.
         set.addListener(new HideListener());
         set.start();
      }
   }

   /**
    * This is the reverse of the hide animation. The bubble fades, then moves down and grows, and
    * DismissAnimatorListener then shows the dialog in mode 0 with the given listener.
    */
   public final void animateDismiss(DismissListener listener) {
      if (!isDismissing && !isHiding) {
         isDismissing = true;
         AnimatorSet set = new AnimatorSet();
         AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(bubbleContent, "alpha", new float[]{1.0F, 0.0F}).setDuration(100L));
         View bubble = bubbleView;
         float[] values = new float[2];
         values[0] = 0.0F;
         float halfScreen = ScreenUtils.getScreenHeight(AppEnvironment.getApplication()) / 2.0F;
         View content = dialogContent;
         // The offset is positive and uses the dialog content's height, not the bubble's. With the
         // same example figures it is +632 px, mirroring the hide animation.
         values[1] = halfScreen - (content != null ? content.getHeight() : 0) / 2.0F - ScreenUtils.dip2px(AppEnvironment.getApplication(), 56.0F);
         builder.before(ObjectAnimator.ofFloat(bubble, "translationY", values).setDuration(160L)).before(ObjectAnimator.ofFloat(bubbleView, "scaleX", new float[]{1.0F, 1.25F}).setDuration(160L)).before(ObjectAnimator.ofFloat(bubbleView, "scaleY", new float[]{1.0F, 5.0F}).setDuration(160L));
         set.addListener(new DismissAnimatorListener(listener));
         set.start();
      }
   }

   /**
    * Counts as visible when either the dialog or the bubble is VISIBLE and the shared overlay is
    * currently a direct child of this activity's decor view.
    */
   public final boolean isVisibleOn(Activity activity) {
      View view = dialogView;
      boolean visible = false;
      if (!(view != null && view.getVisibility() == View.VISIBLE)) {
         view = bubbleView;
         if (!(view != null && view.getVisibility() == View.VISIBLE)) {
            return visible;
         }
      }

      if (this.isAttached(activity)) {
         visible = true;
      }

      return visible;
   }

   /**
    * Narrower than isVisibleOn: only the dialog counts, not the bubble.
    */
   public final boolean isShowingOn(Activity activity) {
      View view = dialogView;
      return view != null && view.getVisibility() == View.VISIBLE && this.isAttached(activity);
   }

   /**
    * Visibility flags alone are not enough, because the single overlay may still carry VISIBLE
    * views while it sits on another activity. This method checks where it is actually attached.
    */
   public final boolean isAttached(Activity activity) {
      View decorView = activity.getWindow().getDecorView();
      ViewGroup group;
      if (decorView instanceof ViewGroup) {
         group = (ViewGroup)decorView;
      } else {
         group = null;
      }

      int index;
      if (group != null) {
         index = group.indexOfChild(overlayView);
      } else {
         index = -1;
      }

      return index >= 0;
   }

   /**
    * Always targets the tracked last activity. It does nothing when the availability check fails
    * or when the activity has no decor view group.
    */
   public final void attachOverlay() {
      Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
      if (ShareBackLinkChecker.isActivityAvailable(activity)) {
         if (activity instanceof Marker) {
            overlayActive = true;
         }

         ViewGroup decorGroup;
         View decorView;
         if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
               decorView = window.getDecorView();
            } else {
               decorView = null;
            }
         } else {
            decorView = null;
         }

         if (decorView instanceof ViewGroup) {
            decorGroup = (ViewGroup)decorView;
         } else {
            decorGroup = null;
         }

         if (decorGroup != null) {
            // The layout is inflated once, with the application's context, and reused across
            // activities. The bind methods store its child views in the static fields.
            if (overlayView == null) {
               DfmProgressOverlay overlay = instance;
               overlayView = ResourceUtils.inflate(LayoutInflater.from(activity.getApplicationContext()), R.layout.av2, decorGroup, false);
               overlay.bindDialogViews(overlayView);
               overlay.bindBubbleViews(overlayView);
               View view = overlayView;
               if (view != null) {
                  // The pass-through touch listener returns false, so it never consumes touches on
                  // the overlay root itself.
                  view.setOnTouchListener(PassThroughTouchListener.INSTANCE);
               }
            }

            int index = decorGroup.indexOfChild(overlayView);
            // The overlay is re-added when it is missing from this decor view or is not its
            // topmost child. It is removed from any old parent first, because a view can have only
            // one parent.
            if (index == -1 || index != decorGroup.getChildCount() - 1) {
               View view = overlayView;
               ViewParent parent;
               if (view != null) {
                  parent = view.getParent();
               } else {
                  parent = null;
               }

               ViewGroup parentGroup = null;
               if (parent instanceof ViewGroup) {
                  parentGroup = (ViewGroup)parent;
               }

               if (parentGroup != null) {
                  parentGroup.removeView(overlayView);
               }

               // -1 is MATCH_PARENT for both dimensions, so the overlay covers the whole decor
               // view.
               decorGroup.addView(overlayView, new ViewGroup.LayoutParams(-1, -1));
               view = overlayView;
               if (view != null) {
                  // A WeakReference is used so that this static tag does not keep a finished
                  // activity alive. hideDialog reads it to decide whether to animate.
                  view.setTag(new WeakReference(activity));
               }
            }
         }

      }
   }

   /**
    * Null-tolerant: a null root leaves every field unchanged. Any id missing from the layout
    * leaves its field null, and every later use checks for null.
    */
   public final void bindDialogViews(View root) {
      if (root != null) {
         dialogView = root.findViewById(R.id.fl_dialog_view);
         cancelButton = (Button)root.findViewById(R.id.btn_cancel);
         dialogContent = root.findViewById(R.id.ll_tiny_dialog_content);
         DownloadProgressBar bar = (DownloadProgressBar)root.findViewById(R.id.progress_bar);
         if (bar != null) {
            // -1 as an ARGB colour int is opaque white. Max 100 makes the shared progress value
            // read directly as a percentage.
            bar.setProgressArcColor(-1);
            bar.setProgressArcBackgroundColor(DimenUtil.getColor(R.color.apb));
            bar.setProgressTextColor(-1);
            bar.setProgressArcWidth(ScreenUtils.dip2px(AppEnvironment.getApplication(), 4.0F));
            bar.setProgressTextSize(ScreenUtils.sp2px(AppEnvironment.getApplication(), 14.0F));
            bar.setEnableDrawProgressText(true);
            bar.setEnableDrawProgressSuccess(true);
            bar.setMax(100);
            bar.setProgress(progress);
         } else {
            bar = null;
         }

         progressBar = bar;
         titleText = (TextView)root.findViewById(R.id.tv_loading_title);
         contentText = (TextView)root.findViewById(R.id.tv_loading_content);
         restartButton = (Button)root.findViewById(R.id.btn_restart);
         coinIcon = (ImageView)root.findViewById(R.id.iv_coin);
         View view = dialogView;
         if (view != null) {
            // Tapping the dim area around the content hides the dialog.
            view.setOnClickListener(DismissClickListener.INSTANCE);
         }

         view = dialogContent;
         if (view != null) {
            // Setting even a null click listener makes the content clickable. Taps inside the card
            // are then consumed and do not reach the hide listener on dialogView.
            view.setOnClickListener(null);
         }

      }
   }

   /**
    * Same binding as the dialog, but with a thinner arc and no percentage text, since the bubble
    * is small.
    */
   public final void bindBubbleViews(View root) {
      if (root != null) {
         bubbleView = root.findViewById(R.id.ctl_bubble_view);
         DownloadProgressBar bar = (DownloadProgressBar)root.findViewById(R.id.bubble_progress_bar);
         if (bar != null) {
            bar.setProgressArcColor(-1);
            bar.setProgressArcBackgroundColor(DimenUtil.getColor(R.color.apb));
            bar.setProgressArcWidth(ScreenUtils.dip2px(AppEnvironment.getApplication(), 2.0F));
            bar.setEnableDrawProgressText(false);
            bar.setEnableDrawProgressSuccess(true);
            bar.setMax(100);
            bar.setProgress(progress);
         } else {
            bar = null;
         }

         bubbleProgressBar = bar;
         bubbleContent = root.findViewById(R.id.ctl_bubble_content);
         bubbleText = (TextView)root.findViewById(R.id.tv_bubble_content);
      }
   }

   /**
    * Same thread rule as showBubble: off the main thread the call is re-posted through
    * ShowRunnable.
    */
   public final void showDialog(int dialogMode, Function0<Unit> callback, DismissListener listener) {
      if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
         LocaleUtils.runOnUiThread(new ShowRunnable(dialogMode, callback, listener));
      } else {
         // Mode 1 is never handed off, so the loading dialog opened by runOrShowLoading always
         // appears here. Other modes go to the tips display when a bubble is allowed.
         if (this.canShowBubble() && dialogMode != 1) {
            this.hideViews();
            TinyDfmProgressOverlay.INSTANCE.showBarWithTipsThreadSafe();
         } else {
            TinyDfmProgressOverlay.INSTANCE.dismiss();
            this.attachOverlay();
            mode = dialogMode;
            // Any earlier pending listener is replaced without being called.
            dismissCallback = listener;
            View view = dialogContent;
            if (view != null) {
               // These resets undo the fade, shift and squash left on the dialog by hideDialog's
               // animation.
               view.setAlpha(1.0F);
            }

            view = dialogView;
            if (view != null) {
               view.setTranslationY(0.0F);
            }

            view = dialogView;
            if (view != null) {
               view.setScaleX(1.0F);
            }

            view = dialogView;
            if (view != null) {
               view.setScaleY(1.0F);
            }

            view = bubbleView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            view = dialogView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }

            Button button = restartButton;
            if (button != null) {
               // Both buttons get fresh listeners that capture this mode. Their behaviour
               // therefore follows the latest showDialog call, not the global mode field.
               button.setOnClickListener(new RetryClickListener(dialogMode));
            }

            button = cancelButton;
            if (button != null) {
               button.setOnClickListener(new ActionClickListener(dialogMode, callback));
            }

            this.updateViews(dialogMode);
         }

      }
   }

   /**
    * Bit 1 forces mode 0 and bit 2 drops the callback. The listener argument is never forwarded;
    * showDialog always receives null from here.
    */
   public static void showDialogDefault(DfmProgressOverlay overlay, int dialogMode, Function0 callback, DismissListener listener, int mask) {
      overlay.showDialog((mask & 1) != 0 ? 0 : dialogMode, (mask & 2) != 0 ? null : callback, null);
   }

   /**
    * Only delegates to showDialogDefault, with the same mask rules.
    */
   public static void show(DfmProgressOverlay overlay, int dialogMode, Function0 callback, DismissListener listener, int mask) {
      showDialogDefault(overlay, dialogMode, callback, listener, mask);
   }

   @Override
   public void updateProgress(int value) {
      try {
         if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            LocaleUtils.runOnUiThread(new ProgressRunnable(value));
            return;
         }

         // The other display receives the raw value before clamping and before the no-decrease
         // check here.
         TinyDfmProgressOverlay.INSTANCE.updateProgress(value);
         // Clamped to 5..100, for example -3 becomes 5 and 140 becomes 100. A value below the
         // stored progress, such as 40 after 60, is then ignored, so the bars never move
         // backwards.
         if (value < 5) {
            value = 5;
         } else if (value > 100) {
            value = 100;
         }

         if (progress > value) {
            return;
         }

         progress = value;
         this.updateViews(mode);
         // The success branch runs once, when the clamped value reaches 100 for the first time.
         // The flag is set only after the event is logged and the preference is written.
         if (progress == 100 && !installSuccessReported) {
            TinyEventLogger.logInstallStatus(1);
            AppLogger logger = Analytics.logger;
            JSONObject event = new JSONObject();
            event.put("type", "dfm_install_success");
            event.put("video_show_count", VideoStatLogHandler.companion.getEventCount());
            logger.logCustomEvent("tiny_dfm_status", event.toString());
            TinyPrefs.setBasisSplitInstallSuccess(1);
            installSuccessReported = true;
            // The dialog queue is scheduled only when PlaybackStats reports mode 2, no bubble
            // hand-off is possible, and the dialog is not already showing on the last activity.
            if (PlaybackStats.getMode() != 2) {
               return;
            }

            if (this.canShowBubble()) {
               return;
            }

            Activity activity = TinySprKwaiActivityContext.getInstance().getLastActivity();
            if (activity != null) {
               View view = dialogView;
               boolean dialogVisible = view != null && view.getVisibility() == View.VISIBLE;
               if (!dialogVisible || !instance.isAttached(activity)) {
                  // The tracker decides when ProgressDismissCallback runs for this activity. It
                  // then either morphs the bubble into the dialog or shows the dialog directly.
                  ActivityDialogTracker.instance.attach(activity, new ProgressDismissCallback(activity));
               }
            }
         }
      } catch (Throwable throwable) {
         // Any throwable, including the checked JSONException from JSONObject.put, is rethrown
         // unchanged through sneakyThrow, so the method needs no throws clause.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Both bars always get the shared progress. The texts depend on viewMode: 1, 2, or any other
    * value. Within each mode, progress 100 selects the completed labels and shows the restart
    * button with the dr4 background.
    */
   public final void updateViews(int viewMode) {
      ProgressBar bar = progressBar;
      if (bar != null) {
         bar.setProgress(progress);
      }

      bar = bubbleProgressBar;
      if (bar != null) {
         bar.setProgress(progress);
      }

      TextView text;
      Button button;
      ImageView icon;
      // Any mode other than 1 or 2, including 0 from the bubble path, takes this default branch:
      // bar shown, coin hidden, and the restart button hidden until progress reaches 100.
      if (viewMode != 1) {
         if (viewMode != 2) {
            bar = progressBar;
            if (bar != null) {
               bar.setVisibility(View.VISIBLE);
            }

            icon = coinIcon;
            if (icon != null) {
               icon.setVisibility(View.GONE);
            }

            if (progress == 100) {
               text = titleText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gc9));
               }

               text = contentText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gca));
               }

               button = cancelButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbu));
               }

               button = restartButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbm));
               }

               button = restartButton;
               if (button != null) {
                  ResourceUtils.setBackground(button, R.drawable.dr4);
               }

               button = restartButton;
               if (button != null) {
                  button.setVisibility(View.VISIBLE);
               }
            } else {
               text = titleText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gc2));
               }

               text = contentText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gc_));
               }

               button = cancelButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbu));
               }

               button = restartButton;
               if (button != null) {
                  button.setVisibility(View.GONE);
               }
            }
         } else {
            // Mode 2 swaps the progress bar for the coin icon. It also uses its own title for 100
            // and its own content text below 100.
            bar = progressBar;
            if (bar != null) {
               bar.setVisibility(View.GONE);
            }

            icon = coinIcon;
            if (icon != null) {
               icon.setVisibility(View.VISIBLE);
            }

            if (progress == 100) {
               text = titleText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gcb));
               }

               text = contentText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gca));
               }

               button = cancelButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbu));
               }

               button = restartButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbm));
               }

               button = restartButton;
               if (button != null) {
                  ResourceUtils.setBackground(button, R.drawable.dr4);
               }

               button = restartButton;
               if (button != null) {
                  button.setVisibility(View.VISIBLE);
               }
            } else {
               text = titleText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gc2));
               }

               text = contentText;
               if (text != null) {
                  text.setText(DimenUtil.getString(R.string.gc7));
               }

               button = cancelButton;
               if (button != null) {
                  button.setText(DimenUtil.getString(R.string.gbu));
               }

               button = restartButton;
               if (button != null) {
                  button.setVisibility(View.GONE);
               }
            }
         }
      } else {
         // Mode 1 shows the restart button even below 100, with the gc1 label and the drk
         // background. In that state RetryClickListener hides the dialog instead of restarting.
         bar = progressBar;
         if (bar != null) {
            bar.setVisibility(View.VISIBLE);
         }

         icon = coinIcon;
         if (icon != null) {
            icon.setVisibility(View.GONE);
         }

         if (progress == 100) {
            text = titleText;
            if (text != null) {
               text.setText(DimenUtil.getString(R.string.gc9));
            }

            text = contentText;
            if (text != null) {
               text.setText(DimenUtil.getString(R.string.gca));
            }

            button = cancelButton;
            if (button != null) {
               button.setText(DimenUtil.getString(R.string.g_m));
            }

            button = restartButton;
            if (button != null) {
               button.setText(DimenUtil.getString(R.string.gbm));
            }

            button = restartButton;
            if (button != null) {
               ResourceUtils.setBackground(button, R.drawable.dr4);
            }

            button = restartButton;
            if (button != null) {
               button.setVisibility(View.VISIBLE);
            }
         } else {
            text = titleText;
            if (text != null) {
               text.setText(DimenUtil.getString(R.string.gc2));
            }

            text = contentText;
            if (text != null) {
               text.setText(DimenUtil.getString(R.string.gc_));
            }

            button = restartButton;
            if (button != null) {
               button.setText(DimenUtil.getString(R.string.gc1));
            }

            button = restartButton;
            if (button != null) {
               button.setVisibility(View.VISIBLE);
            }

            button = restartButton;
            if (button != null) {
               ResourceUtils.setBackground(button, R.drawable.drk);
            }

            button = cancelButton;
            if (button != null) {
               button.setText(DimenUtil.getString(R.string.g_m));
            }
         }
      }

      // The bubble text depends only on whether progress is 100, not on the view mode.
      text = bubbleText;
      if (text != null) {
         text.setText(progress == 100 ? DimenUtil.getString(R.string.gc9) : DimenUtil.getString(R.string.gc2));
      }

   }

   // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   /**
    * The cancel button's action: in mode 1 it runs the deferred callback and leaves the dialog on
    * screen; in every other mode it hides the dialog.
    */
   private static final class ActionClickListener implements View.OnClickListener {
      private final Function0<Unit> callback;
      private final int mode;

      ActionClickListener(int mode, Function0<Unit> callback) {
         this.mode = mode;
         this.callback = callback;
      }

      @Override
      public final void onClick(View view) {
         AutoLogHelper.logViewOnClick(view);
         if (this.mode == 1) {
            Function0<Unit> action = this.callback;
            if (action != null) {
               action.invoke();
            }
         } else {
            DfmProgressOverlay.instance.hideDialog();
         }
      }
   }

   private static final class AnimatedDismissClickListener implements View.OnClickListener {
      public static final AnimatedDismissClickListener INSTANCE = new AnimatedDismissClickListener();

      @Override
      public final void onClick(View view) {
         AutoLogHelper.logViewOnClick(view);
         // Mask 1 yields animateDismiss(null), so the dialog that follows has no dismiss listener.
         DfmProgressOverlay.animateDismissDefault(DfmProgressOverlay.instance, null, 1);
      }
   }

   private static final class DismissClickListener implements View.OnClickListener {
      public static final DismissClickListener INSTANCE = new DismissClickListener();

      @Override
      public final void onClick(View view) {
         AutoLogHelper.logViewOnClick(view);
         DfmProgressOverlay.instance.hideDialog();
      }
   }

   private static final class DismissAnimatorListener extends AnimatorListenerAdapter {
      private final DismissListener listener;

      DismissAnimatorListener(DismissListener listener) {
         this.listener = listener;
      }

      @Override
      public void onAnimationCancel(Animator animator) {
         // Cancel and end are handled the same way, so the dialog is shown even if the animation
         // is interrupted. Clearing the flag first lets later morphs start.
         DfmProgressOverlay.isDismissing = false;
         DfmProgressOverlay.instance.showDialog(0, null, this.listener);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
         DfmProgressOverlay.isDismissing = false;
         DfmProgressOverlay.instance.showDialog(0, null, this.listener);
      }
   }

   private static final class HideListener extends AnimatorListenerAdapter {
      @Override
      public void onAnimationCancel(Animator animator) {
         // The bubble is shown on both cancel and end, with mask 1 forcing mode 0, so the hide
         // always lands on a visible bubble.
         DfmProgressOverlay.isHiding = false;
         DfmProgressOverlay.showBubbleDefault(DfmProgressOverlay.instance, 0, 1);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
         DfmProgressOverlay.isHiding = false;
         DfmProgressOverlay.showBubbleDefault(DfmProgressOverlay.instance, 0, 1);
      }
   }

   private static final class PassThroughTouchListener implements View.OnTouchListener {
      public static final PassThroughTouchListener INSTANCE = new PassThroughTouchListener();

      @Override
      public final boolean onTouch(View view, MotionEvent event) {
         return false;
      }
   }

   /**
    * A queued task for ActivityDialogTracker that opens the dialog once progress reaches 100. It
    * holds a strong reference to the activity until it runs.
    */
   private static final class ProgressDismissCallback extends PopTask {
      private final Activity activity;

      ProgressDismissCallback(Activity activity) {
         this.activity = activity;
      }

      @Override
      public void onEvent(DismissListener listener) {
         DfmProgressOverlay overlay = DfmProgressOverlay.instance;
         // When the overlay is already on this activity, the bubble morphs into the dialog.
         // Otherwise showDialog attaches the overlay and shows the dialog at once, both in mode 0.
         if (overlay.isAttached(this.activity)) {
            overlay.animateDismiss(listener);
         } else {
            overlay.showDialog(0, null, listener);
         }

      }

      @Override
      public String getTaskId() {
         // Fixed id under which ActivityDialogTracker knows this task.
         return "tiny_dfm_progress_max";
      }
   }

   /**
    * Carries a progress value to the main thread and re-enters updateProgress there, where
    * clamping and ordering apply.
    */
   private static final class ProgressRunnable implements Runnable {
      private final int progress;

      ProgressRunnable(int progress) {
         this.progress = progress;
      }

      @Override
      public final void run() {
         DfmProgressOverlay.instance.updateProgress(this.progress);
      }
   }

   private static final class RetryClickListener implements View.OnClickListener {
      private final int mode;

      RetryClickListener(int mode) {
         this.mode = mode;
      }

      @Override
      public final void onClick(View view) {
         AutoLogHelper.logViewOnClick(view);
         // In mode 1 before completion the button only hides the dialog. Once progress is 100 it
         // clears injected cookies and restarts, if test restarts are allowed.
         if (this.mode == 1) {
            if (DfmProgressOverlay.progress == 100) {
               WebCookieMigrator.clearInjectedCookies();
               if (TinyPrefs.canRestartForTest()) {
                  RestartHelper.restart(AppEnvironment.getApplication());
               }
            } else {
               DfmProgressOverlay.instance.hideDialog();
            }

         } else {
            // In other modes cookies are always cleared. The reset_app_error event is logged only
            // when the restart is requested before the install completes.
            WebCookieMigrator.clearInjectedCookies();
            if (DfmProgressOverlay.progress != 100) {
               Analytics.logger.logCustomEvent("reset_app_error", "1");
            }

            if (TinyPrefs.canRestartForTest()) {
               RestartHelper.restart(AppEnvironment.getApplication());
            }

         }
      }
   }

   /**
    * Carries showDialog's arguments to the main thread unchanged, including the listener.
    */
   private static final class ShowRunnable implements Runnable {
      private final Function0<Unit> callback;
      private final DismissListener listener;
      private final int mode;

      ShowRunnable(int mode, Function0<Unit> callback, DismissListener listener) {
         this.mode = mode;
         this.callback = callback;
         this.listener = listener;
      }

      @Override
      public final void run() {
         DfmProgressOverlay.instance.showDialog(this.mode, this.callback, this.listener);
      }
   }

   /**
    * Carries the bubble mode to the main thread and re-enters showBubble there.
    */
   private static final class ToggleRunnable implements Runnable {
      private final int mode;

      ToggleRunnable(int mode) {
         this.mode = mode;
      }

      @Override
      public final void run() {
         DfmProgressOverlay.instance.showBubble(this.mode);
      }
   }
}
