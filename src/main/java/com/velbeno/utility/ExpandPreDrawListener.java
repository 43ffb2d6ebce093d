/*
 * Slides a view up from one view-height below its place with an overshoot, starting on the first
 * pre-draw after registration. Before starting it measures how far the overshoot would pass the
 * end, grows the layout target's height and bottom padding by that much, and shifts the whole
 * motion down by it so the peak lands near the view's own place.
 */
package com.velbeno.utility;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final View animatedView;
    public final float overshootTension;
    public final int duration;
    public final View layoutTarget;
    public final Animator.AnimatorListener listener;
    public final boolean adjustLayout;

    public ExpandPreDrawListener(View view, float overshootTension, int duration, View layoutTarget, Animator.AnimatorListener animatorListener, boolean adjustLayout) {
        this.animatedView = view;
        this.overshootTension = overshootTension;
        this.duration = duration;
        this.layoutTarget = layoutTarget;
        this.listener = animatorListener;
        this.adjustLayout = adjustLayout;
    }

    @Override
    public boolean onPreDraw() {
        float height = (float) this.animatedView.getMeasuredHeight();
        float end = 0.0f;
        float tension = this.overshootTension;
        this.animatedView.setTranslationY(height);
        ValueAnimator overshootAnimator = ValueAnimator.ofFloat(height, 0.0f);
        overshootAnimator.setInterpolator(new OvershootInterpolator(this.overshootTension));
        overshootAnimator.setDuration((long) this.duration);
        // Seek to the overshoot peak to measure how far the view passes its end position
        overshootAnimator.setCurrentPlayTime((long) (((float) this.duration) * ((-2.0f * tension) / (3.0f * (1.0f + tension)) + 1.0f)));
        float progress = ((Float) overshootAnimator.getAnimatedValue()).floatValue();
        // With height 300 and T = 2 the value at the peak is about 300 × (1 − 1.132) = −39.5, so
        // offset = round(39.5) = 40; with T = 0 the peak is at the end and offset is 0.
        int offset = Math.round(end - progress);
        if (this.layoutTarget != null) {
            this.layoutTarget.getLayoutParams().height += offset;
            this.layoutTarget.setPadding(this.layoutTarget.getPaddingLeft(), this.layoutTarget.getPaddingTop(), this.layoutTarget.getPaddingRight(), this.layoutTarget.getPaddingBottom() + offset);
        }
        // Rewinds after the peak measurement so playback starts from height.
        overshootAnimator.setCurrentPlayTime(0);
        overshootAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Adding offset puts the peak near translation 0 and the end at offset, which
                // ExpandAnimatorListener clears when adjustLayout is set.
                animatedView.setTranslationY(((Float) animation.getAnimatedValue()).floatValue() + (float) offset);
            }
        });
        overshootAnimator.addListener(new ExpandAnimatorListener(this, offset));
        overshootAnimator.start();
        AnimationUtils.removeOnPreDraw(this.animatedView, this);
        // Returning false cancels this drawing pass; the next one draws the new translation and
        // the enlarged layout.
        return false;
    }
}
