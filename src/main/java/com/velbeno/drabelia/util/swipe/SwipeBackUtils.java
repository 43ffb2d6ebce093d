package com.velbeno.drabelia.util.swipe;

/**
 * Swipe-back support: a page that is swiped away is first made translucent so that the page below
 * shows through, and the conversion reports its end to a TranslucentListener.
 */
public final class SwipeBackUtils {
    public interface TranslucentListener {
        void onTranslucent();
    }

    /**
     * Nothing in this tree waits for a conversion's end (no swipe-back layout is here).
     */
    public static void handleTranslucent() {
    }
}
