/*
 * Finishes the slide-in started by ExpandPreDrawListener: it forwards start and end to the
 * caller's listener and, at the end, takes back the extra height and bottom padding the owner
 * added to its layout target.
 */
package com.velbeno.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExpandAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandPreDrawListener owner;
    /**
     * Pixels the owner added to the layout target's height and bottom padding before starting.
     */
    public final int offset;

    public ExpandAnimatorListener(ExpandPreDrawListener expandPreDrawListener, int offset) {
        this.owner = expandPreDrawListener;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (this.owner.listener != null) {
            this.owner.listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cleanup runs only when adjustLayout is set; otherwise the enlarged layout stays and the
        // view keeps a final translation equal to offset.
        if (this.owner.adjustLayout) {
            if (this.owner.layoutTarget != null) {
                this.owner.layoutTarget.getLayoutParams().height -= this.offset;
                this.owner.layoutTarget
                        .setPadding(this.owner.layoutTarget.getPaddingLeft(), this.owner.layoutTarget.getPaddingTop(), this.owner.layoutTarget.getPaddingRight(),
                                this.owner.layoutTarget.getPaddingBottom() - this.offset);
            }
            this.owner.animatedView.setTranslationY(0.0f);
        }
        if (this.owner.listener != null) {
            this.owner.listener.onAnimationEnd(animation);
        }
    }
}
