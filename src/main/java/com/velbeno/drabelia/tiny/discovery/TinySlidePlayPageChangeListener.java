/*
 * Page-change callbacks for a slide-play pager; the selection and switch callbacks also carry the
 * item's display and model and whether a swipe caused them.
 */
package com.velbeno.drabelia.tiny.discovery;

public interface TinySlidePlayPageChangeListener<DISPLAY, MODEL> {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position, DISPLAY display, MODEL model, boolean swiping);

    void onPageSwitch(DISPLAY lastDisplay, DISPLAY nextDisplay, boolean swipeTriggered, int position, MODEL model);

    void onPageUnSelected(int position, DISPLAY display, MODEL model, boolean swiping);
}
