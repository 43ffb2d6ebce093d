/*
 * Draws circular download progress with ProgressBar's own progress and max values, never calling
 * the base drawing. onDraw fits the ring inside the padding, draws the full background ring and
 * then the progress arc, and finishes with either a check mark or the percentage text. Each setter
 * changes one paint or flag and invalidates, so the next draw picks up the change.
 */
package com.velbeno.drabelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Circular download progress: a background ring, an arc for the progress from the top clockwise,
 * and either the percentage in the middle or, once full, a check mark.
 */
public class DownloadProgressBar extends ProgressBar {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean drawProgressText = true;
    private boolean drawProgressSuccess = true;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so getProgress and getMax carry real
        // values instead of an indeterminate spin.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBackgroundPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 3 dp to whole pixels by truncation: a density of 2.75 gives 8.25 and then 8 px.
        setProgressArcWidth((int) (3 * context.getResources().getDisplayMetrics().density));
        // Sized 12 sp, so it follows the user's font scale.
        setProgressTextSize((int) (12 * context.getResources().getDisplayMetrics().scaledDensity));
        setProgressArcColor(0xFFFFFFFF);
        // An alpha of 0x4D, about 30 percent, gives a faint white track under the arc.
        setProgressArcBackgroundColor(0x4DFFFFFF);
        setProgressTextColor(0xFFFFFFFF);
    }

    public void setProgressArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    public void setProgressArcBackgroundColor(int color) {
        arcBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressArcWidth(int width) {
        arcPaint.setStrokeWidth(width);
        arcBackgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgressTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setEnableDrawProgressText(boolean enable) {
        drawProgressText = enable;
        invalidate();
    }

    public void setEnableDrawProgressSuccess(boolean enable) {
        drawProgressSuccess = enable;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps both rings inside the padded area.
        float inset = arcPaint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arcBounds, 0, 360, false, arcBackgroundPaint);
        int max = getMax();
        // With max 100 and progress 25 the sweep is 90 degrees; a max of 0 draws no arc.
        float sweep = max > 0 ? 360f * getProgress() / max : 0;
        // A start of -90 puts the arc's origin at the top, growing clockwise.
        canvas.drawArc(arcBounds, -90, sweep, false, arcPaint);
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        // A max of 0 counts as complete here, because progress 0 is not below it.
        if (getProgress() >= max && drawProgressSuccess) {
            // A check mark inside the ring.
            float r = arcBounds.width() / 4;
            canvas.drawLine(cx - r, cy, cx - r / 3, cy + r * 2 / 3, arcPaint);
            canvas.drawLine(cx - r / 3, cy + r * 2 / 3, cx + r, cy - r / 2, arcPaint);
        } else if (drawProgressText) {
            // Ascent is negative, so shifting by half of descent plus ascent centres the text
            // vertically on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            // The long multiply keeps 100 times the progress from overflowing, and the division
            // floors: progress 37 of max 200 gives "18%".
            canvas.drawText((max > 0 ? (int) (100L * getProgress() / max) : 0) + "%", cx, baseline, textPaint);
        }
    }
}
