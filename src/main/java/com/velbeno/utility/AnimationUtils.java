/*
 * Static helpers that build and start view animations: overshooting scale pulses, a fade-and-grow
 * exit, cubic Bezier path animators, rebound springs and a slide-in from below. Scale animations
 * on a view with no size yet wait for the next pre-draw pass, and the listener is removed once it
 * fires. The slide-in is handed to ExpandPreDrawListener, which measures the view and leaves
 * cleanup to ExpandAnimatorListener. Empty listener adapters let callers override only the
 * callbacks they need.
 */
package com.velbeno.utility;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public final class AnimationUtils {

    /**
     * Ensure the animator is cancelled.
     *
     * @param animator The given animation object
     */
    public static void cancelAnimator(Animator animator) {
        // A null animator is ignored, and one that is not running, such as one already finished,
        // is left untouched.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public static Animator bounceView(View view) {
        // Keyframes 1 → 0.9 → 1 over 300 ms with tension 2, so the view dips and then overshoots
        // past full size before settling.
        return overshootScale(view, 2, null, 1.f, 0.9f, 1.f);
    }
    /**
     * Slide in a view from the bottom of screen.
     *
     * @param view The given animating target
     * @throws NullPointerException if view is null.
     */
    @SuppressWarnings("null")
    public static void slideInView(View view, final View layout) {
        // Tension 0 puts the overshoot peak at the very end, so the measured offset is 0 and the
        // view simply slides up from one view-height below its place over 300 ms.
        slideInLayout(view, layout, 0, false, 300, null);
    }

    public static void removeOnPreDraw(View v, ViewTreeObserver.OnPreDrawListener listener) {
        ViewTreeObserver observer = v.getViewTreeObserver();
        // Removing from an observer that is no longer alive throws IllegalStateException, so a
        // dead observer is skipped.
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(listener);
        }
    }

    /**
     * Fade out and scale the given view.
     *
     * @param view     The given animating target
     * @param duration The animation duration
     * @throws NullPointerException if view is null.
     */
    @SuppressWarnings("null")
    public static Animator fadeScaleOut(View view, int duration) {
        // Alpha falls 1 → 0 while both scales grow 1 → 2 over the same duration; the animator is
        // started here and returned so callers can listen or cancel.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 2), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 2));
        animator.setDuration(duration);
        animator.start();

        return animator;
    }

    public static Animator overshootScale(final View view, float overshootTension, final Animator.AnimatorListener listener, float... values) {
        return animateScaleOvershoot(view, overshootTension, listener, 300L, values);
    }

    /**
     * Animate the scale of a view with an overshoot interpolator.
     *
     * @throws NullPointerException if view is null.
     */
    @SuppressWarnings("null")
    public static Animator animateScaleOvershoot(final View view, float overshootTension, final Animator.AnimatorListener listener, long duration,
            float... values) {
        // The same values feed both axes, so X and Y keep equal scale on every frame.
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator(overshootTension));
        if (listener != null) {
            animator.addListener(listener);
        }
        // A measured width of 0 means the view has not been laid out yet, so the start waits for
        // the first pre-draw pass.
        if (view.getMeasuredWidth() > 0) {
            animator.start();
        } else {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    removeOnPreDraw(view, this);
                    animator.start();
                    // Returning false cancels the frame about to be drawn, so the first visible
                    // frame comes from the running animation.
                    return false;
                }
            });
        }
        return animator;
    }

    public static Spring createSpring(float config, float value, SpringListener listener) {
        // Uses tension 700 and friction 40; config is the starting value and value the target.
        return configureSpring(config, value, 700, 40, listener);
    }

    public static Spring configureSpring(float config, float value, double tension, double deceleration, SpringListener listener) {
        Spring mSpring = SpringSystem.create().createSpring();
        mSpring.setSpringConfig(new SpringConfig(tension, deceleration));
        // The listener is registered before the start and end values are set, so it is in place
        // for every change that follows.
        mSpring.addListener(listener);
        mSpring.setCurrentValue(config);
        mSpring.setEndValue(value);
        return mSpring;
    }

    public static ValueAnimator animatePath(PointF start, PointF controlPoint1, PointF controlPoint2, PointF end, int duration,
            ValueAnimator.AnimatorUpdateListener listener) {
        // The evaluator bends the motion through both control points while the animator holds only
        // start and end; it is returned unstarted, so the caller must call start().
        ValueAnimator animator = ValueAnimator.ofObject(new PointFEvaluator(controlPoint1, controlPoint2), start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(listener);
        return animator;
    }

    public static void slideInLayout(View view, final View layout, float overshootFraction, boolean useHomemadeAnimator, int duration,
            Animator.AnimatorListener listener) {
        // The listener runs on the next pre-draw, when the measured height is known, and removes
        // itself after starting; overshootFraction arrives there as the overshoot tension.
        view.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(view, overshootFraction, duration, layout, listener, useHomemadeAnimator));
    }

    public static class ElasticInterpolator implements Interpolator {

        public ElasticInterpolator(float elastic) {
        }

        @Override
        public float getInterpolation(float input) {
            // At input 0 the sine term is sin(−π/2) = −1 with envelope 1, giving 0; the envelope
            // 2^(−10·input) shrinks the oscillation of period 0.3, leaving about 1.0005 at input
            // 1.
            return (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.075f) * (2 * Math.PI) / 0.3f) + 1);
        }
    }

    /**
     * Evaluates a cubic Bezier curve between the start and end points.
     */
    public static class PointFEvaluator implements TypeEvaluator<PointF> {

        public PointF controlPoint1;
        public PointF controlPoint2;

        public PointFEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // Weights (1−t)³, 3t(1−t)², 3t²(1−t) and t³ sum to 1; at fraction 0.5 they are 1/8,
            // 3/8, 3/8, 1/8, so the midpoint leans on the control points.
            float x = (float) (startValue.x * Math.pow(1 - fraction, 3) + 3 * controlPoint1.x * fraction * Math.pow(1 - fraction, 2) + 3 * controlPoint2.x
                    * Math.pow(fraction, 2) * (1 - fraction) + endValue.x * Math.pow(fraction, 3));
            float y = (float) (startValue.y * Math.pow(1 - fraction, 3) + 3 * controlPoint1.y * fraction * Math.pow(1 - fraction, 2) + 3 * controlPoint2.y
                    * Math.pow(fraction, 2) * (1 - fraction) + endValue.y * Math.pow(fraction, 3));
            return new PointF(x, y);
        }
    }

    /**
     * No-op listener so callers override only the callbacks they need; SimpleAnimatorListener does
     * the same for Animator.
     */
    public static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animate) {
        }

        @Override
        public void onAnimationEnd(Animator animate) {
        }

        @Override
        public void onAnimationCancel(Animator animate) {
        }

        @Override
        public void onAnimationRepeat(Animator animate) {
        }
    }

    /**
     * Maps rebound callbacks to simpler hooks: activation to onStart, coming to rest to onEnd,
     * each update to onUpdate; end-state changes are ignored.
     */
    public static abstract class SimpleSpringListener implements SpringListener {

        public abstract void onUpdate(float value);

        public void onStart() {
        }

        public void onEnd() {
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            // The current value is narrowed to float for onUpdate.
            onUpdate((float) spring.getCurrentValue());
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            onEnd();
        }

        @Override
        public void onSpringActivate(Spring spring) {
            onStart();
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }
}
