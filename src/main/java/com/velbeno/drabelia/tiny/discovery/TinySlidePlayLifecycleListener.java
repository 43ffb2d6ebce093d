/*
 * Adapter-style hooks for a slide-play pager, generic over the per-item display type DISPLAY and
 * data MODEL, covering view-type lookup plus item creation, binding, attachment and destruction.
 */
package com.velbeno.drabelia.tiny.discovery;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public interface TinySlidePlayLifecycleListener<DISPLAY, MODEL> {
    void finishUpdate(ViewGroup viewGroup);

    int getItemViewType(MODEL model);

    int getViewTypeInSlidePlay(Fragment fragment);

    boolean isViewFromObject(View view, Object o);

    void onBindItem(DISPLAY display, MODEL model, int position, int viewType);

    DISPLAY onCreateItem(int position, int viewType);

    void onItemDestroy(int position, DISPLAY display);

    void onItemInstantiate(ViewGroup viewGroup, int position, DISPLAY display, MODEL model, boolean reattach);
}
