/*
 * Abstract floating overlay that adds itself to the host activity's window manager as a panel
 * window. The user can drag it, a press that stays within the touch slop counts as a click, and on
 * release it slides to an edge. dispatchTouchEvent asks the subclass whether a touch hits the
 * view. Hits reach onTouchEvent, which drives onTouchDown, onTouchMove and onGestureEnd, and these
 * move the window through layoutParams and updateViewLayout; misses are re-sent to the activity's
 * decor view. The added flag gates docking and moveTo, so attachToWindow must succeed before they
 * have any effect, and the static screenHeight bounds vertical docking.
 */
package velbeno.drabelia.tiny.fission.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.common.DimenUtil;
import common.OrientationUtils;
import app.common.ResourceUtils;

import app.range.MathUtils;

import kotlin.Unit;
import app.pair.ExceptionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import app.pair.KotlinResult;

import com.velbeno.bugly.CrashReporter;

import app.utils.ShareBackLinkChecker;
import app.pair.ThrowableUtils;

import app.playcoin.PlayCoinConfig;

import app.ralritro.FloatingWindowPrefs;

import tiny.fission.FloatViewManager;

import kwai.lite.video.R;

import app.log3.Analytics;

import app.reflect2.ReflectionHelper;

import widget.BridgeMethod;
import widget.BridgeResult;
import widget.CommandKey;

public abstract class TinyFloatRootView extends FrameLayout implements BridgeMethod {

   /**
    * Holds refreshScreenHeight, which writes the static screenHeight shared by every instance.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Pixel margins resolved once at class load. dockToEdge uses the vertical one in portrait and
    * the horizontal one in landscape as the gap kept above screenHeight. defaultDockMargin is the
    * smallest y it leaves.
    */
   public static final int dockMarginHorizontal = DimenUtil.getDimenPixels(R.dimen.ar6);
   public static final int dockMarginVertical = DimenUtil.getDimenPixels(R.dimen.ar2);
   public static final int defaultDockMargin = DimenUtil.getDimenPixels(R.dimen.ar4);
   /**
    * Written only by Companion.refreshScreenHeight, so it stays 0 until the first configuration
    * change or the first time the window becomes visible.
    */
   public static int screenHeight;
   public CommandKey runner;
   /**
    * Field initialisers run after super(context), so createLayoutParams can already use
    * getContext() to look up the window token.
    */
   public WindowManager.LayoutParams layoutParams = createLayoutParams();
   public final int maxFlingVelocity;
   /**
    * Obtained on the first touch event of a gesture, then recycled and set back to null when the
    * gesture ends.
    */
   public VelocityTracker velocityTracker;
   public final int touchSlop;
   /**
    * lastX/lastY hold the previous event's raw screen position, for step moves; downX/downY hold
    * the gesture start, for the slop test.
    */
   public int lastX;
   public int lastY;
   public int downX;
   public int downY;
   /**
    * True from ACTION_DOWN until the finger has moved more than touchSlop away from the down point
    * on either axis.
    */
   public boolean clickPending;
   /**
    * Set only after a successful addView and cleared by detachFromWindow; dockToEdge and moveTo do
    * nothing while it is false.
    */
   public boolean added;
   public WindowManager windowManager;
   /**
    * Stays 0 until the first layout with non-zero width and height, then becomes 1, so snapToEdge
    * runs only on that layout.
    */
   public int layoutPasses;

   public final WindowManager.LayoutParams getWindowLayoutParams() {
      return this.layoutParams;
   }

   public final int getLayoutResIdInner() {
      return this.getLayoutResId();
   }

   public WindowManager getMWindowManager() {
      return this.windowManager;
   }

   public final int getDockMarginHorizontal() {
      return dockMarginHorizontal;
   }

   public final int getDockMarginVertical() {
      return dockMarginVertical;
   }

   public final int getDefaultDockMargin() {
      return defaultDockMargin;
   }

   public final boolean isPortrait() {
      return !OrientationUtils.isLandscape();
   }

   /**
    * Creates the CommandKey for this view on first use and reuses it after that. dockToEdge hands
    * it dx, dy and a duration for animated docking.
    */
   private final CommandKey getRunner() {
      CommandKey current = this.runner;
      if (current == null) {
         current = new CommandKey(this);
         this.runner = current;
      }

      return current;
   }

   /**
    * Units of 1000 give velocity in pixels per second, capped at the system maximum fling
    * velocity.
    */
   public final void computeVelocity() {
      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
         tracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
      }

   }

   public final PointF getPosition() {
      return new PointF((float)this.layoutParams.x, (float)this.layoutParams.y);
   }

   /**
    * Stores the current window x/y in the same preferences that getDisplaySize reads, and reports
    * them to FloatViewManager.
    */
   @Override
   public void savePosition() {
      int x = this.layoutParams.x;
      int y = this.layoutParams.y;
      FloatingWindowPrefs.setXPosition(x);
      FloatingWindowPrefs.setYPosition(y);
      FloatViewManager.instance.updatePosition(x, y);
   }

   /**
    * Top-start gravity makes x/y offsets from the top-left corner, and FLAG_LAYOUT_NO_LIMITS lets
    * the window extend past the screen edge. Not focusable and not touch-modal, so touches outside
    * its bounds go to the windows behind it.
    */
   public final WindowManager.LayoutParams createLayoutParams() {
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
      params.format = PixelFormat.RGBA_8888;
      params.gravity = Gravity.TOP | Gravity.START;
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      // Null whenever any step of the lookup in getWindowTokenFromViewRootImpl fails.
      params.token = this.getWindowTokenFromViewRootImpl();
      return params;
   }

   /**
    * Runs on ACTION_UP and ACTION_CANCEL. A gesture that never passed the slop is a click; any
    * other gesture ends with an animated dock.
    */
   public void onGestureEnd() {
      this.computeVelocity();
      this.recycleVelocityTracker();
      if (this.clickPending) {
         onClick();
      } else {
         this.dockToEdge(true);
      }

   }

   /**
    * Returns the saved position as {x, y} from preferences, not a display size. A saved y of zero
    * or less is replaced by the same dimension as defaultDockMargin.
    */
   public final int[] getDisplaySize() {
     int yPosition = FloatingWindowPrefs.getYPosition();
     if (yPosition <= 0) {
       yPosition = DimenUtil.getDimenPixels(R.dimen.ar4);
     }
     int xPosition = FloatingWindowPrefs.getXPosition();
      return new int[] {xPosition, yPosition};
   }

   /**
    * Setting the field to null makes trackVelocity obtain a fresh tracker on the next gesture.
    */
   public void recycleVelocityTracker() {
      if (this.velocityTracker != null) {
         VelocityTracker tracker = this.velocityTracker;
         if (tracker != null) {
            tracker.clear();
         }

         tracker = this.velocityTracker;
         if (tracker != null) {
            tracker.recycle();
         }

         this.velocityTracker = null;
      }

   }

   /**
    * Walks activity, window and decor view, then calls the non-public getViewRootImpl through
    * reflection and reads mAttachInfo.mWindowToken. Returns null as soon as any link in the chain
    * is missing.
    */
   private final IBinder getWindowTokenFromViewRootImpl() {
      Activity activity = ShareBackLinkChecker.getActivity(this.getContext());
      if (activity == null) return null;
      Window window = activity.getWindow();
      if (window == null) return null;
      View decorView = window.getDecorView();
      if (decorView == null) return null;
      Object viewRootImpl = ReflectionHelper.invokeMethod(View.class, (Object)decorView, "getViewRootImpl", new Class[0], new Object[0], (Object)null);
      if (viewRootImpl == null) {
         return null;
      } else {
         Object attachInfo = ReflectionHelper.getField(viewRootImpl.getClass(), viewRootImpl, "mAttachInfo", (Object)null);
         return attachInfo == null ? null : (IBinder)ReflectionHelper.getField(attachInfo.getClass(), attachInfo, "mWindowToken", (Object)null);
      }
   }

   /**
    * Does nothing if already added or if the activity is not alive. A view that is still attached
    * is removed first, then added again with the current layoutParams. Failures go to
    * CrashReporter instead of being thrown, and added becomes true only on a success result.
    */
   public void attachToWindow() {
      if (!this.added) {
         if (isActivityAlive(this.getContext())) {

            boolean attachedToWindow = this.isAttachedToWindow();
            Unit addResult = null;
            Throwable t;
            if (attachedToWindow) {
               Object result;
               try {
                  WindowManager manager = this.getMWindowManager();
                  Unit removeResult;
                  if (manager != null) {
                     manager.removeViewImmediate(this);
                     removeResult = Unit.INSTANCE;
                  } else {
                     removeResult = null;
                  }
                  result = KotlinResult.constructor_impl(removeResult);
               } catch (Throwable exx) {
                  result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(exx));
               }

               t = KotlinResult.exceptionOrNull_impl(result);
               if (t != null) {
                  CrashReporter.reportCatchException(t);
               }
            }

            if (!this.isAttachedToWindow()) {
               Object result;
               try {
                  WindowManager manager = this.getMWindowManager();
                  if (manager != null) {
                     manager.addView(this, this.layoutParams);
                     addResult = Unit.INSTANCE;
                  }
                  result = KotlinResult.constructor_impl(addResult);
               } catch (Throwable exx) {
                  result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(exx));
               }

               t = KotlinResult.exceptionOrNull_impl(result);
               if (t != null) {
                  this.added = false;
                  CrashReporter.reportCatchException(t);
               }

               if (KotlinResult.isSuccess_impl(result)) {
                  this.added = true;
               }
            }

         }
      }
   }

   /**
    * Removal is tried only while the activity is alive, but added is cleared on every path so a
    * later attachToWindow tries again. Only Exception subclasses thrown by the removal are logged.
    */
   public void detachFromWindow() {
      if (this.added) {
         boolean alive = isActivityAlive(this.getContext());
         Unit removeResult = null;
         TinyFloatRootView view = null;
         if (alive) {
            view = this;
         }
         Throwable t;
         if (view != null) {
            Object result;
            try {
               WindowManager manager = view.getMWindowManager();
               if (manager != null) {
                  manager.removeViewImmediate(view);
                  removeResult = Unit.INSTANCE;
               }
               result = KotlinResult.constructor_impl(removeResult);
            } catch (Throwable exx) {
               result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(exx));
            }
            t = KotlinResult.exceptionOrNull_impl(result);
            if (t != null && t instanceof Exception) {
               Analytics.logger.logCustomEvent("WindowManagerException", "detachFromWindow throwable message is = " + ThrowableUtils.stackTraceToString(t));
            }

            KotlinResult.box_impl(result);
         }

         this.added = false;
      }
   }

   /**
    * Works from the saved position: x is clamped to at least 0 and y to at least the default
    * margin. In landscape, x is instead computed from the view width and
    * PlayCoinConfig.getPendantHeight().
    */
   public final void snapToEdge() {
      int[] position = this.getDisplaySize();
      if (position.length == 2) {
         Ref.IntRef targetX = new Ref.IntRef();
         targetX.element = MathUtils.coerceAtLeast(position[0], 0);
         int targetY = MathUtils.coerceAtLeast(position[1], this.getDefaultDockMargin());
         if (!this.isPortrait()) {
            targetX.element = MathUtils.clamp((int)(0 - this.getWidth()), (int)(PlayCoinConfig.getPendantHeight() - this.getWidth()));
         }

         if (targetX.element != -1 && targetY != -1) {
            // Posted so the move runs after the current layout pass instead of inside onLayout.
            this.post(new BridgeResult(this, targetX, targetY));
         }

      }
   }

   /**
    * Only seeds layoutParams and never touches the window, so it is safe from the constructor.
    * Example: a saved x of -30 and a saved y of 0 give x 0 and y equal to the default margin.
    */
   public final void resetPosition() {
      int[] position = this.getDisplaySize();
      if (position.length == 2) {
         int savedX = position[0];
         int savedY = position[1];
         int x;
         if (this.isPortrait()) {
           x = MathUtils.coerceAtLeast(savedX, 0);
         } else {
           x = MathUtils.clamp(0, PlayCoinConfig.getPendantHeight());
         }

         savedX = x;

         this.layoutParams.x = savedX;
         this.layoutParams.y = MathUtils.coerceAtLeast(savedY, this.getDefaultDockMargin());
      }
   }

   public final boolean isActivityAlive(Context context) {
      return ShareBackLinkChecker.isAlive(ShareBackLinkChecker.getActivity(context));
   }

   @Override
   public void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      // 0 is View.VISIBLE; the null argument is fine because onConfigurationChanged does not read
      // it.
      if (visibility == 0) {
         this.onConfigurationChanged((Configuration)null);
      }

   }

   public final void setLayoutParams(WindowManager.LayoutParams params) {
      this.layoutParams = params;
   }

   public void setMWindowManager(WindowManager manager) {
      this.windowManager = manager;
   }

   @Override
   public void onConfigurationChanged(Configuration configuration) {
      // Must come before dockToEdge, which reads screenHeight to limit vertical position. Docking
      // here is not animated.
      TinyFloatRootView.Companion.refreshScreenHeight(this.getMWindowManager());
      this.dockToEdge(false);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // getAction is not masked, so pointer-index actions fall to default. The codes are 0 down, 1
      // up, 2 move and 3 cancel.
      int action = event.getAction();
      int rawX = (int)event.getRawX();
      int rawY = (int)event.getRawY();
      // Fed before the switch, so the up event is included when onGestureEnd computes velocity.
      this.trackVelocity(event);
      switch(action) {
      case 0:
         this.onTouchDown(rawX, rawY);
         break;
      case 1:
      case 3:
         this.onGestureEnd();
         break;
      case 2:
         this.onTouchMove(rawX, rawY);
         break;
      default:
      }

      return super.onTouchEvent(event);
   }

   /**
    * The window manager comes from the activity and is null when the context has no activity
    * behind it. getLayoutResId is called here, before the subclass's own fields are set, so it
    * must not depend on them. resetPosition then seeds the window position.
    */
   public TinyFloatRootView(final Context context) {
      super(context);
      Activity activity = ShareBackLinkChecker.getActivity(context);
      WindowManager manager;
     if (activity != null) {
       manager = activity.getWindowManager();
     } else {
       manager = null;
     }
      this.windowManager = manager;
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      this.maxFlingVelocity = ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity();
      View content = ResourceUtils.inflate(LayoutInflater.from(context), this.getLayoutResIdInner(), this, false);
      this.addView(content);
      this.resetPosition();
   }

   /**
    * The attribute set and style are ignored; every constructor ends in the single-argument one.
    */
   public TinyFloatRootView(Context context, AttributeSet attrs) {
      this(context);
   }

   public TinyFloatRootView(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, (AttributeSet)null);
   }

   /**
    * The subclass hit test gets raw screen coordinates. A hit goes through normal dispatch, and
    * any exception is logged and treated as unhandled. A miss is forwarded and always returns
    * false.
    */
   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (ev == null) {
         return super.dispatchTouchEvent(ev);
      } else {
         int action = ev.getAction();
         float rawX = ev.getRawX();
         float rawY = ev.getRawY();
         boolean handled;
         if (this.isTouchInside((int)rawX, (int)rawY, action)) {

            try {
               handled = super.dispatchTouchEvent(ev);
            } catch (Throwable t) {
               CrashReporter.logException(t);
               handled = false;
            }
         } else {
            // Touches outside the float view are forwarded to the host activity's window
            ev.setLocation(rawX, rawY);

            try {
               Activity activity = ShareBackLinkChecker.getActivity(this.getContext());
               if (activity != null) {
                  Window window = activity.getWindow();
                  if (window != null) {
                     View decorView = window.getDecorView();
                     if (decorView != null) {
                        decorView.dispatchTouchEvent(ev);
                     }
                  }
               }
            } catch (Throwable t) {
               CrashReporter.logException(t);
            }

            handled = false;
         }

         return handled;
      }
   }

   /**
    * Inflated once in the constructor and attached as this view's only child.
    */
   public abstract int getLayoutResId();

   /**
    * Gets raw screen coordinates plus the action, and decides whether this view or the activity
    * handles the event.
    */
   public abstract boolean isTouchInside(int x, int y, int action);

   /**
    * Called from onGestureEnd when the gesture stayed within touchSlop.
    */
   public abstract void onClick();

   /**
    * Portrait moves x to 0; landscape moves x to -getWidth(). Vertically, with screenHeight 2000,
    * margin 100 and y 1950, dy = -(100 - 50) = -50, so y becomes 1900; a y below defaultDockMargin
    * is raised to it. Animation length depends only on |dx|.
    */
   public final void dockToEdge(boolean animate) {
      if (!this.added) {
         return;
      }
      int dx = (this.isPortrait() ? 0 - this.layoutParams.x : 0 - this.layoutParams.x - this.getWidth());
      int dy = 0;
      if (this.isPortrait()) {
         if (this.layoutParams.y <= screenHeight - this.getDockMarginVertical()) {
           if (this.layoutParams.y < this.getDefaultDockMargin()) {
             dy = getDefaultDockMargin() - this.layoutParams.y;
           }
         } else {
           dy = -(this.getDockMarginVertical() - (screenHeight - this.layoutParams.y));
         }
       } else {
         if (this.layoutParams.y <= screenHeight - this.getDockMarginHorizontal()) {
           if (this.layoutParams.y < this.getDefaultDockMargin()) {
             dy = getDefaultDockMargin() - this.layoutParams.y;
           }
         } else {
           dy = -(this.getDockMarginHorizontal() - (screenHeight - this.layoutParams.y));
         }
       }

       if (animate) {
         int duration = this.getScrollDuration(Math.abs(dx));
         this.getRunner().start(dx,dy,duration);
       } else {
         this.moveBy(dx, dy);
       }
   }

   public final void trackVelocity(MotionEvent event) {
      // Lazily obtained here and released by recycleVelocityTracker at gesture end.
      if (this.velocityTracker == null) {
        this.velocityTracker = VelocityTracker.obtain();
      }

      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
        tracker.addMovement(event);
      }
   }

   /**
    * Raw coordinates reset both reference points, and every gesture starts as a possible click.
    */
   public final void onTouchDown(int x, int y) {
      this.downX = x;
      this.downY = y;
      this.lastX = x;
      this.lastY = y;
      this.clickPending = true;
   }

   /**
    * Once the slop is passed the click is cancelled for the rest of the gesture, and only the step
    * since the last event is applied. With slop 8, moves from 100 to 105 then 112 apply only the
    * last 7 pixels.
    */
   public final void onTouchMove(int x, int y) {
      int totalDx = x - this.downX;
      int totalDy = y - this.downY;
      int stepDx = x - this.lastX;
      int stepDy = y - this.lastY;
      if (Math.abs(totalDx) > this.touchSlop || Math.abs(totalDy) > this.touchSlop) {
        this.clickPending = false;
      }

      this.lastX = x;
      this.lastY = y;
      if (!this.clickPending) {
        this.moveBy(stepDx, stepDy);
      }
   }

   /**
    * layoutParams change even when no window manager is available or the activity is gone, so the
    * offsets still take effect on the next addView or update. Unlike moveTo, it does not check
    * added.
    */
   public final void moveBy(int dx,int dy) {
      WindowManager.LayoutParams params = this.layoutParams;
      params.x += dx;
      params.y += dy;
      if (this.getMWindowManager() != null && isActivityAlive(this.getContext())) {
        try {
          WindowManager manager = getMWindowManager();
          if (manager != null) {
            manager.updateViewLayout(this, this.layoutParams);
          }
        } catch (Exception e) {
          Analytics.logger.logCustomEvent("WindowManagerException", "onMove throwable message is = " + ThrowableUtils.stackTraceToString(e));
        }
      }
   }

   /**
    * Sets an absolute position, only after a successful attach. Errors are logged to Analytics and
    * not rethrown.
    */
   public final void moveTo(int x, int y) {
      if (this.added) {
        layoutParams.x = x;
        layoutParams.y = y;
        try {
          if (isActivityAlive(this.getContext())) {
            WindowManager manager = getMWindowManager();
            if (manager != null) {
              manager.updateViewLayout(this, this.layoutParams);
            }
          }
        } catch (Throwable t) {
          Analytics.logger.logCustomEvent("WindowManagerException", "onLocation throwable message is = " + ThrowableUtils.stackTraceToString(t));
        }
      }
   }

   /**
    * Scales linearly at 250 ms per 800 pixels with no upper limit: 400 gives 125 ms, 1600 gives
    * 500 ms and 0 gives 0.
    */
   public final int getScrollDuration(int distance) {
      int SCROLL_DURATION = 250;
      int MAX_SCROLL_DISTANCE = 800;
      return (int)((float)SCROLL_DURATION * ((float)distance * 1.0F / (float)MAX_SCROLL_DISTANCE));
   }

   @Override
   public void onBoundsChanged(int left, int top, int right, int bottom) {
     // Moves by the width and height of the given bounds, not by a change in their origin.
     moveBy(right - left, bottom - top);
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
     // Waits for a layout with real size so that getWidth() is valid for the landscape computation
     // in snapToEdge.
     if (this.layoutPasses == 0 && bottom - top != 0 && right - left != 0) {
     this.snapToEdge();
    this.layoutPasses = layoutPasses + 1;
     }

    super.onLayout(changed, left, top, right, bottom);
  }

  public static final class Companion {
    /**
     * The manager serves only as a null check; the stored height comes from
     * PlayCoinConfig.getPendantHeight().
     */
    public final void refreshScreenHeight(WindowManager manager) {
      if (manager == null) return;
      TinyFloatRootView.screenHeight = PlayCoinConfig.getPendantHeight();
    }

      public Companion() {
      }

      /**
       * The marker is ignored; this is the constructor used for the static Companion field.
       */
      public Companion(final DefaultConstructorMarker marker) {
         this();
      }
   }
}
