package com.velbeno.drabelia.util.swipe;

/**
 * Swipe-back support: a page that is swiped away is first made translucent so that the page below
 * shows through, and the conversion reports its end to a TranslucentListener.
 */
public final class SwipeBackUtils {
    /**
     * True once a conversion to translucent has ended.
     */
    public static volatile boolean translucent;

    public interface TranslucentListener {
        void onTranslucent();
    }

    public static void handleTranslucent() {
        translucent = true;
    }
}
