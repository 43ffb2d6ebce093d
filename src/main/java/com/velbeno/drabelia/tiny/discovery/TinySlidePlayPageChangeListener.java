package com.velbeno.drabelia.tiny.discovery;

public interface TinySlidePlayPageChangeListener<DISPLAY, MODEL> {
    void onPageScrollStateChanged(int i);

    void onPageScrolled(int i, float f, int i2);

    void onPageSelected(int i, DISPLAY display, MODEL model, boolean z);

    void onPageSwitch(DISPLAY display, DISPLAY display2, boolean z, int i, MODEL model);

    void onPageUnSelected(int i, DISPLAY display, MODEL model, boolean z);
}
