/*
 * Draws a shimmer inside a rounded rectangle: a diagonal linear gradient swept sideways across the
 * view by a repeating ValueAnimator, which also fades the view out on each pass. startFlash and
 * stopFlash toggle the active flag. A sweep starts only when the view is active, has a positive
 * width and is not already animating, so it can begin from startFlash or later from onSizeChanged
 * once a width is known. The update listener moves the shader matrix and invalidates the view, and
 * onDraw paints only while the animating flag is set.
 */
package com.velbeno.drabelia.tiny.discovery.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.common.DimenUtil;

import kwai.lite.video.R;

public class TinyInterestFlashView extends View {
    /**
     * 20 degrees in radians, which sets the slope of the gradient line built in onSizeChanged.
     */
    public final float gradientAngle;
    public final int cornerRadius;
    public Paint paint;
    public RectF bounds;
    public Shader gradientShader;
    public Matrix shaderMatrix;
    public ValueAnimator animator;
    /**
     * Set true by the animator's start callback and set false only in stopFlash. The end and
     * cancel callbacks leave it as it is.
     */
    public boolean animating;
    public boolean active;
    public int viewWidth;
    public int viewHeight;

    public final void init() {
        this.bounds = new RectF();
        this.paint = new Paint();
        this.shaderMatrix = new Matrix();
        this.setupAnimator();
    }

    public final void setupAnimator() {
        (this.animator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f })).setDuration(1500L);
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                TinyInterestFlashView.this.animating = true;
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }
        });
        // Sweep the gradient across the view while fading it out.
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float value = (float)animation.getAnimatedValue();
                if (TinyInterestFlashView.this.gradientShader == null || TinyInterestFlashView.this.shaderMatrix == null) {
                    return;
                }
                // The offset runs from -0.5 to 1.5 view widths. With a width of 200 the gradient
                // moves from x = -100 at value 0 to x = 300 at value 1, crossing the whole view.
                TinyInterestFlashView.this.shaderMatrix.setTranslate((-0.5f + 2.0f * value) * TinyInterestFlashView.this.viewWidth, 0.0f);
                TinyInterestFlashView.this.gradientShader.setLocalMatrix(TinyInterestFlashView.this.shaderMatrix);
                // The alpha is set on the whole view, not on the paint, so the view goes from
                // opaque to invisible on each pass.
                TinyInterestFlashView.this.setAlpha(1.0f - value);
                TinyInterestFlashView.this.invalidate();
            }
        });
        // -1 is ValueAnimator.INFINITE, so the sweep repeats until stopFlash cancels it.
        this.animator.setRepeatCount(-1);
    }

    public final void startAnimation() {
        // Duration scales with width: the view width in pixels times 4.2 ms. A width of
        // 300 gives 1260 ms.
        this.animator.setDuration((long)(this.viewWidth * 4.2f));
        this.animator.start();
    }

    /**
     * All four conditions must hold: active set by startFlash, an animator present, no sweep
     * running, and a measured width. A sweep that is already running is never restarted here.
     */
    public final boolean canAnimate() {
        return this.active && this.animator != null && !this.animating && this.viewWidth > 0;
    }

    public void startFlash() {
        this.active = true;
        if (this.canAnimate()) {
            this.startAnimation();
        }
    }

    public void stopFlash() {
        this.active = false;
        // With no sweep running this returns early, leaving only active cleared, so a later size
        // change will not start a sweep.
        if (!this.animating || this.animator == null) {
            return;
        }
        this.animating = false;
        this.animator.cancel();
        this.postInvalidate();
    }

    public TinyInterestFlashView(final Context context) {
        this(context, null);
    }

    public TinyInterestFlashView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TinyInterestFlashView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gradientAngle = (float)Math.toRadians(20.0);
        this.cornerRadius = DimenUtil.getPixelSize(R.dimen.apr);
        this.animating = false;
        this.active = false;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.init();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bounds follow the measured size, and onSizeChanged sets them again from w and h.
        this.bounds.set(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight());
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change rebuilds the shader. A change in height alone keeps the old gradient
        // and bounds.
        if (this.viewWidth != this.getWidth()) {
            this.viewWidth = this.getWidth();
            this.viewHeight = this.getHeight();
            // A width of zero or less stores the sizes but builds no shader, and canAnimate stays
            // false.
            if (this.viewWidth <= 0) {
                return;
            }
            // The gradient runs from the top-left corner to (h / tan 20°, h). With h = 100 the end
            // point is at about x = 274.7. The stops 0.23, 0.5 and 0.77 place the middle color in
            // a band between two equal outer colors.
            this.gradientShader = new LinearGradient(0.0f, 0.0f, this.viewHeight / (float)Math.tan(this.gradientAngle), (float)this.viewHeight, new int[] { 0, 2013265919, 0 }, new float[] { 0.23f, 0.5f, 0.77f }, Shader.TileMode.CLAMP);
            this.paint.setShader(this.gradientShader);
            this.bounds.set(0.0f, 0.0f, (float)w, (float)h);
            // A startFlash call made before layout gets its sweep here, once the width is known.
            if (this.canAnimate()) {
                this.startAnimation();
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is painted while idle, so the postInvalidate in stopFlash clears the shimmer
        // from the screen.
        if (this.animating && this.shaderMatrix != null) {
            canvas.drawRoundRect(this.bounds, (float)this.cornerRadius, (float)this.cornerRadius, this.paint);
        }
    }
}
