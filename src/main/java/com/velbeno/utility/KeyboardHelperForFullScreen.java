package com.velbeno.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * detect keyboard show/hide state
 */
public class KeyboardHelperForFullScreen {

    public int lastVisibleHeight;
    public View contentView;
    public KeyboardWorkaroundListener listener;

    /**
     * Call this method to detect keyboard show/hide in fullscreen mode
     */
    public static void install(Activity activity, KeyboardWorkaroundListener listener) {
        // No reference is kept; the global layout listener registered on contentView keeps the
        // helper reachable.
        new KeyboardHelperForFullScreen(activity, listener);
    }

    public KeyboardHelperForFullScreen(Activity activity, KeyboardWorkaroundListener listener) {

        this.listener = listener;

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // setContentView must already have run; otherwise getChildAt(0) is null and the next line
        // throws.
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardState();
            }
        });

    }

    /**
     * Check visible area of window and report the difference
     */
    public void checkKeyboardState() {
        int visibleHeight = getVisibleHeight();

        // Reports only when the visible height changes. lastVisibleHeight starts at 0, so the
        // first layout always reports.
        if (listener != null && visibleHeight != lastVisibleHeight) {

            int screenHeight = contentView.getRootView().getHeight();

            int KEYBOARD_MIN = screenHeight / 4;
            int heightDiff = screenHeight - visibleHeight;
            // A gap over a quarter of the root height counts as a keyboard. With a 2000 px root,
            // visible 1200 gives 800 > 500 and onKeyboardShow(800).
            if (heightDiff > KEYBOARD_MIN) {

                // Note: could check conditions for distinguishing between portrait and landscape here
                listener.onKeyboardShow(heightDiff);

            } else {
                // Note: could check conditions for distinguishing between portrait and landscape here
                listener.onKeyboardHide();

            }

            lastVisibleHeight = visibleHeight;

        }

    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The window's visible frame shrinks when the keyboard covers it.
        return (r.bottom - r.top);
    }

    public interface KeyboardWorkaroundListener {

        void onKeyboardShow(int height);

        void onKeyboardHide();

    }
}
