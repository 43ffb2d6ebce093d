package com.drabelia.android.syleVex.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In a fullscreen or immersive window adjustResize does not shrink the content for the soft
 * keyboard; this sizes the content view to the visible part of the window instead.
 */
public final class TalsaTixAdjustResizeHelper {
    private TalsaTixAdjustResizeHelper() {
    }

    public static void install(Activity activity) {
        attach(activity);
    }

    public static void attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        final int[] lastHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom;
            if (height != lastHeight[0]) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.height = height < child.getRootView().getHeight() ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                child.requestLayout();
                lastHeight[0] = height;
            }
        });
    }
}
