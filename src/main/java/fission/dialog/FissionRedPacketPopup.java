/*
 * Full-screen popup that presents a red packet offer over an activity and reports its lifecycle.
 * show records the activity, inflates the layout, wires the close button and posts a ShowRunnable
 * to the decor view; that runnable binds four view binders to the content and displays the popup,
 * or cancels if the activity is no longer valid. Dismissal removes any pending runnable, runs the
 * caller's callback and, while dismissedByCaller is set, logs the close. The runnable reads fields
 * filled in by show, so show must run first.
 */
package fission.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.common.PopupWindowHelper;

import app.pair.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.pair.KotlinResult;

import app.utils.ScreenUtils;
import app.utils.ShareBackLinkChecker;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.reflect2.ReflectionHelper;

import androidx.core.widget.PopupWindowCompat;

import popup.TaskPopupLogger;

import tordalia.dialog.ColoredButtonBinder;
import tordalia.dialog.RedPacketBackgroundBinder;
import tordalia.dialog.RedPacketTextBinder;
import tordalia.dialog.StrokeButtonBinder;
import tordalia.dialog.ViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kwai.lite.video.R;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

public final class FissionRedPacketPopup extends PopupWindow implements DialogController {
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   public final TordaLiaWindowResponse response;
   public final String sessionId;
   /**
    * Filled by ShowRunnable in the order the binders are bound to the content view; nothing here
    * clears it.
    */
   public final List<ViewBinder> actions = new ArrayList<>();
   public TordaLiaWindowResponse.KwaiNewUserRedPacketData redPacketData;
   public String reportInfo;
   /**
    * Set only by the close button, and passed to the close log.
    */
   public boolean closedByUser;
   /**
    * Starts true; dismiss(boolean) overwrites it, and dismiss() logs the close only while it is
    * true.
    */
   public boolean dismissedByCaller;
   public Activity anchorActivity;
   /**
    * After the first show call, later calls only report dismissal and never show again.
    */
   public int showCount;
   /**
    * A weak reference does not keep the decor view alive; once it is cleared, showAtAnchor and the
    * cleanup steps do nothing.
    */
   public WeakReference<View> decorViewRef;
   /**
    * Non-null once show has run, and cancelPending and dismiss do their cleanup only in that case.
    */
   public ShowRunnable showTask;
   /**
    * Runs on every dismiss and every cancelPending after show, so it can fire more than once.
    */
   public Function0<Unit> onDismissCallback;

   public final View inflateView(Context context, int layoutId) {
         View view = ScreenUtils.inflate(context, layoutId);
         return view;
   }

   /**
    * Cancels a show that never became visible by dropping the queued ShowRunnable and running the
    * dismissal callback, without closing the window or logging.
    */
   public final void cancelPending() {
      ShowRunnable task = this.showTask;
      if (task != null) {
         WeakReference<View> ref = this.decorViewRef;
         if (ref != null) {
            View view = ref.get();
            if (view != null) {
               view.removeCallbacks(task);
            }
         }

         Function0<Unit> callback = this.onDismissCallback;
         if (callback != null) {
            callback.invoke();
         }

      }
   }

   /**
    * Only the first call shows anything; in the repeat branch the Function0 must be an
    * OnDismissAction, because that branch casts it.
    */
   public void show(Activity activity, Function0<Unit> onDismiss) {
      if (this.showCount > 0) {
         // already shown once: only report the dismissal
         ((OnDismissAction) onDismiss).invoke();
      } else {
         ++this.showCount;
         this.onDismissCallback = onDismiss;
         this.anchorActivity = activity;
         // The decor view anchors both the posted runnable and the final showAtLocation call.
         View decorView = activity.getWindow().getDecorView();
         this.decorViewRef = new WeakReference<>(decorView);
         this.showTask = new ShowRunnable();
         activity.hashCode();
         final View contentView = this.inflateView(activity, R.layout.auu);

         this.setContentView(contentView);
         // The close button records the close as the user's and passes true, so the close is
         // logged.
         contentView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                  AutoLogHelper.logViewOnClick(view);
                  FissionRedPacketPopup.this.closedByUser = true;
                  FissionRedPacketPopup.this.dismiss(true);
               }
            });

         // Removing before posting keeps at most one copy of the runnable queued; posting defers
         // binding and display until after show returns.
         ShowRunnable task = this.showTask;
         if (task != null) {
            decorView.removeCallbacks(task);
         }

         decorView.post(this.showTask);
      }

   }

   /**
    * Displays the popup on the remembered decor view. If that view is gone nothing happens, and if
    * the activity is no longer valid the pending show is cancelled, so the show is logged only
    * when the popup is actually placed.
    */
   public final void showAtAnchor() {
      WeakReference<View> ref = this.decorViewRef;
      if (ref != null) {
         View view = ref.get();
         if (view != null) {
            if (!ShareBackLinkChecker.isActivityValid(this.anchorActivity)) {
               this.cancelPending();
            } else {
               TaskPopupLogger.logPopupShow(this.reportInfo, this.sessionId);
               PopupWindowHelper.showAtLocation(this, view, 80, -1, -1);
            }
         }
      }
   }

   /**
    * The window closes first; the cleanup after it mirrors cancelPending and is skipped entirely
    * if show never ran.
    */
   @Override
   public void dismiss() {
      super.dismiss();
      ShowRunnable task = this.showTask;
      if (task != null) {
         WeakReference<View> ref = this.decorViewRef;
         if (ref != null) {
            View view = ref.get();
            if (view != null) {
               view.removeCallbacks(task);
            }
         }

         Function0<Unit> callback = this.onDismissCallback;
         if (callback != null) {
            callback.invoke();
         }

         // The close button logs closedByUser true; after dismiss(false) nothing is logged, and a
         // later plain dismiss() keeps that false.
         if (this.dismissedByCaller) {
            TaskPopupLogger.logPopupClose(this.reportInfo, this.sessionId, this.closedByUser);
         }
      }
   }

   @Override
   public void dismiss(boolean fromUser) {
      this.dismissedByCaller = fromUser;
      this.dismiss();
   }

   public FissionRedPacketPopup(TordaLiaWindowResponse response, String sessionId) {
      // -1 is MATCH_PARENT for both width and height, so the popup fills the window it is shown
      // in.
      super(-1, -1);
      this.response = response;
      this.sessionId = sessionId;
      // Defaulting to true lets a dismiss() that does not come through dismiss(boolean), such as
      // one the window triggers itself, still log the close.
      this.dismissedByCaller = true;
      PopupWindowCompat.setWindowLayoutType(this, 1002);

      // let the popup lay out over the whole screen via its hidden fields
      Object result;
      try {
         Boolean enabled = Boolean.TRUE;
         ReflectionHelper.setField(this, "mLayoutInScreen", enabled);
         ReflectionHelper.setField(this, "mClipToScreen", enabled);
         this.setClippingEnabled(true);
         result = KotlinResult.constructor_impl(Unit.INSTANCE);
      } catch (Throwable e) {
         result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
      }

      // The failure is read but not acted on: if setting the fields throws, setClippingEnabled is
      // skipped and construction carries on.
      KotlinResult.exceptionOrNull_impl(result);
      this.setTouchable(true);
      this.setFocusable(true);
      // Unlike the launcher, this tolerates a null response; redPacketData and reportInfo then
      // stay null and the binders receive null data.
      TordaLiaWindowResponse currentResponse = this.response;
      TordaLiaWindowResponse.KwaiNewUserRedPacketData packetData = null;
      TordaLiaWindowResponse.RedPacket data;
      if (currentResponse != null) {
         data = currentResponse.data;
      } else {
         data = null;
      }

      if (data != null) {
         packetData = data.redPacketData;
      }

      this.redPacketData = packetData;
      String info;
      if (currentResponse != null) {
         info = currentResponse.reportInfo;
      } else {
         info = null;
      }

      this.reportInfo = info;
   }

   public static final class Companion {
      /**
       * Opens a web landing page for the URL with samplePack set to "1"; nothing happens if the
       * plugin returns no intent or there is no current activity.
       */
      public final void openLandingPage(String redPacketUrl) {
         HashMap<String, String> params = new HashMap<>();
         params.put("samplePack", "1");
         Intent intent = PluginManager.get(ITinyBusinessPlugin.class).buildIntentToWebLandingActivity(redPacketUrl, true, params);
         if (intent != null) {
            Activity lastActivity = TinySprKwaiActivityContext.getInstance().getLastActivity();
            if (lastActivity != null) {
               lastActivity.startActivity(intent);
            }
         }

      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public final class ShowRunnable implements Runnable {
      @Override
      public void run() {
         // An invalid activity returns here after running the dismiss callback, like
         // showAtAnchor.
         if (!ShareBackLinkChecker.isActivityValid(FissionRedPacketPopup.this.anchorActivity)) {
            FissionRedPacketPopup.this.cancelPending();
            return;
         }
         FissionRedPacketPopup popup = FissionRedPacketPopup.this;
         // The two button binders also receive the popup itself as their DialogController.
         popup.actions.add(new ColoredButtonBinder(popup.sessionId, popup.reportInfo, popup.redPacketData, popup));
         List<ViewBinder> binders = popup.actions;
         StrokeButtonBinder strokeBinder = new StrokeButtonBinder(popup.sessionId, popup.reportInfo, popup.redPacketData, popup);
         binders.add(strokeBinder);
         popup.actions.add(new RedPacketTextBinder(popup.redPacketData));
         popup.actions.add(new RedPacketBackgroundBinder(popup.sessionId, popup.redPacketData));
         // Each binder is bound to the content view set in show before showAtAnchor runs, so the
         // content is filled in before the popup is placed.
         Iterator<ViewBinder> iterator = popup.actions.iterator();

         while(iterator.hasNext()) {
            ViewBinder binder = iterator.next();
            View contentView = popup.getContentView();
            binder.bindView(contentView);
         }

         // showAtAnchor also needs the decor view to still be reachable, and does nothing if it is
         // not.
         popup.showAtAnchor();
      }
   }
}
