/*
 * A vertical pager that reports page selection to a PagerDelegate and holds back drags past either
 * end. It keeps two sets of position, display and model: the selected set, updated by the
 * page-change listener added in bindAdapter, and the current set, updated in syncCurrentItem.
 * setInitialItem fills both. When an adapter is bound, touch events go through handleIntercept and
 * handleTouch. These claim a mostly vertical drag pulling down from the first page or up from the
 * last, consume the rest of that gesture, and report the upward drag once to an
 * OnEdgeSideListener.
 */
package com.velbeno.drabelia.tiny.discovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.adapter.PagerDelegate;

import java.util.LinkedHashMap;

public final class TinyInterestViewPager<DISPLAY, MODEL> extends TinyVerticalViewPager {
    /**
     * Position, display and model last reported through syncCurrentItem, which passes true as the
     * last argument.
     */
    public int currentPosition;
    public DISPLAY currentDisplay;
    public MODEL currentModel;
    /**
     * Position, display and model last reported by the page-change listener, which passes false as
     * the last argument.
     */
    public int selectedIndex;
    public DISPLAY selectedDisplay;
    public MODEL selectedModel;
    /**
     * Set when a drag measured from the down point counts as an edge drag. They are cleared only
     * on the next ACTION_DOWN, so they hold for the rest of the gesture.
     */
    public boolean firstEdgeDragging;
    public boolean lastEdgeDragging;
    /**
     * The down point of the current gesture. All distances below are measured from it, not from
     * the previous move.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * A drag counts as vertical only when 0.5 * |dy| > |dx|, that is, when |dy| is more than twice
     * |dx|.
     */
    public final float directionRatio;
    /**
     * Limits onSwipeUp to one call per gesture. It is reset on ACTION_DOWN and on ACTION_UP.
     */
    public boolean swipeUpFired;
    public OnEdgeSideListener edgeSideListener;
    public PagerDelegate<DISPLAY, MODEL> adapter;

    public TinyInterestViewPager(final Context context) {
        this(context, null);
    }

    public TinyInterestViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        this.directionRatio = 0.5f;
    }

    /**
     * Each set is filled only while its display is still null, so later calls do not overwrite a
     * page already tracked. The model is looked up through the adapter and is null if no adapter
     * is bound yet.
     */
    public final void setInitialItem(final int index, final DISPLAY display) {
        if (this.selectedDisplay == null) {
            this.selectedDisplay = display;
            this.selectedIndex = index;
            final PagerDelegate<DISPLAY, MODEL> adapter = this.adapter;
            this.selectedModel = (MODEL)((adapter == null) ? null : adapter.getModel(index));
        }
        if (this.currentDisplay == null) {
            this.currentDisplay = display;
            this.currentPosition = index;
            final PagerDelegate<DISPLAY, MODEL> adapter2 = this.adapter;
            this.currentModel = (MODEL)((adapter2 == null) ? null : adapter2.getModel(index));
        }
    }

    public final MODEL getModel(final int index) {
        final PagerDelegate<DISPLAY, MODEL> adapter = this.adapter;
        return (MODEL)((adapter == null) ? null : adapter.getModel(index));
    }

    public final void bindAdapter(final PagerDelegate<DISPLAY, MODEL> newAdapter) {
        (this.adapter = newAdapter).attachPager(this);
        this.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                final PagerDelegate<DISPLAY, MODEL> pagerAdapter = TinyInterestViewPager.this.adapter;
                if (pagerAdapter == null) {
                    return;
                }
                pagerAdapter.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                final PagerDelegate<DISPLAY, MODEL> pagerAdapter = TinyInterestViewPager.this.adapter;
                if (pagerAdapter == null) {
                    return;
                }
                pagerAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {
                final int previousIndex = TinyInterestViewPager.this.selectedIndex;
                // Selecting the same position again skips the unselect call but still sends
                // onPageSelected.
                if (previousIndex != position) {
                    final PagerDelegate<DISPLAY, MODEL> pagerAdapter = TinyInterestViewPager.this.adapter;
                    if (pagerAdapter != null) {
                        pagerAdapter.onPageUnselected(previousIndex, TinyInterestViewPager.this.selectedDisplay, TinyInterestViewPager.this.selectedModel, false);
                    }
                }
                final PagerDelegate<DISPLAY, MODEL> pagerAdapter2 = TinyInterestViewPager.this.adapter;
                if (pagerAdapter2 != null) {
                    pagerAdapter2.onPageSelected(position, false);
                }
                // The unselect call above needs the previous page's display and model, so they are
                // overwritten only after it.
                TinyInterestViewPager.this.selectedIndex = position;
                final PagerDelegate<DISPLAY, MODEL> pagerAdapter3 = TinyInterestViewPager.this.adapter;
                TinyInterestViewPager.this.selectedDisplay = (pagerAdapter3 == null) ? null : pagerAdapter3.getDisplay(position);
                final PagerDelegate<DISPLAY, MODEL> pagerAdapter4 = TinyInterestViewPager.this.adapter;
                TinyInterestViewPager.this.selectedModel = (pagerAdapter4 == null) ? null : pagerAdapter4.getModel(position);
            }
        });
        this.setAdapter(this.adapter);
    }

    public final void bindItem(final Object display, final int index) {
        this.setInitialItem(index, (DISPLAY)display);
    }

    private final int getFirstValidItemPosition() {
        return 0;
    }

    /**
     * With no adapter this gives 0. An adapter with 5 pages gives 4, and an empty adapter gives
     * -1.
     */
    private final int getLastValidItemPosition() {
        final PagerDelegate<DISPLAY, MODEL> adapter = this.adapter;
        final int n = 0;
        int n2;
        if (adapter == null) {
            n2 = n;
        }
        else {
            n2 = adapter.getCount() - 1;
        }
        return n2;
    }

    // Intercepts mostly vertical drags past the first page downwards or the last page upwards.
    public final boolean handleIntercept(final MotionEvent event) {
        // Masked action code: 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is
        // ACTION_CANCEL.
        final int n = event.getAction() & 0xFF;
        this.recordTouchDown(event);
        final float abs = Math.abs(event.getX() - this.lastTouchX);
        final float y = event.getY();
        final float lastTouchY = this.lastTouchY;
        final float n2 = y - lastTouchY;
        final float abs2 = Math.abs(event.getY() - lastTouchY);
        // Only ACTION_MOVE can claim an edge drag. Every other action goes to the superclass.
        if (n != 2) {
            return super.onInterceptTouchEvent(event);
        }
        // Trace on the first page with a slop of 8: a move of dx = 10, dy = 30 gives 15 > 10 and
        // is intercepted, while dx = 20, dy = 30 gives 15 < 20 and falls through. The assignment
        // yields true. On a single-page pager both positions are 0, and the downward check is
        // tried first.
        return (this.getCurrentItem() == this.getFirstValidItemPosition() && n2 > touchSlop && this.directionRatio * abs2 > abs) ? (this.firstEdgeDragging = true) : ((this.getCurrentItem() == this.getLastValidItemPosition() && n2 < -touchSlop && abs2 * this.directionRatio > abs) ? (this.lastEdgeDragging = true) : super.onInterceptTouchEvent(event));
    }

    public final void recordTouchDown(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
            this.lastEdgeDragging = false;
            this.firstEdgeDragging = false;
        }
    }

    /**
     * Advances only while a later page exists. With 5 pages, item 3 moves to 4 and item 4 does
     * nothing.
     */
    public final void scrollToNext(final boolean smoothScroll) {
        final PagerDelegate<DISPLAY, MODEL> adapter = this.adapter;
        if (adapter != null) {
            final int currentItem = this.getCurrentItem();
            if (currentItem > -1 && currentItem < adapter.getCount() - 1) {
                final int n = currentItem + 1;
                this.scrollToItem(n, smoothScroll);
            }
        }
    }

    public final boolean handleTouch(final MotionEvent event) {
        final int n = event.getAction() & 0xFF;
        this.recordTouchDown(event);
        // On ACTION_DOWN, recordTouchDown has just stored this point, so dx and dy measure from
        // the point itself.
        if (n == 0) {
            final boolean firstEdgeDragging = false;
            this.lastEdgeDragging = false;
            this.firstEdgeDragging = false;
            this.swipeUpFired = firstEdgeDragging;
            final float abs = Math.abs(event.getX() - this.lastTouchX);
            final float y = event.getY();
            final float lastTouchY = this.lastTouchY;
            final float n2 = y - lastTouchY;
            final float abs2 = Math.abs(event.getY() - lastTouchY);
            if (this.getCurrentItem() == this.getFirstValidItemPosition() && n2 > touchSlop && this.directionRatio * abs2 > abs) {
                this.firstEdgeDragging = true;
            }
            if (this.getCurrentItem() == this.getLastValidItemPosition() && n2 < -touchSlop && abs2 * this.directionRatio > abs) {
                this.lastEdgeDragging = true;
            }
        }
        else if (n != 1) {
            // Moves and cancels check the edge conditions again against the down point. Once a
            // flag is set it stays set for the rest of the gesture.
            if (n == 2 || n == 3) {
                final float abs3 = Math.abs(event.getX() - this.lastTouchX);
                final float y2 = event.getY();
                final float lastTouchY2 = this.lastTouchY;
                final float n3 = y2 - lastTouchY2;
                final float abs4 = Math.abs(event.getY() - lastTouchY2);
                if (this.getCurrentItem() == this.getFirstValidItemPosition() && n3 > touchSlop && this.directionRatio * abs4 > abs3) {
                    this.firstEdgeDragging = true;
                }
                if (this.getCurrentItem() == this.getLastValidItemPosition() && n3 < -touchSlop && abs4 * this.directionRatio > abs3) {
                    this.lastEdgeDragging = true;
                    // Notify the swipe-up only once per gesture.
                    final OnEdgeSideListener edgeSideListener = this.edgeSideListener;
                    if (edgeSideListener != null && !this.swipeUpFired) {
                        this.swipeUpFired = true;
                        if (edgeSideListener != null) {
                            edgeSideListener.onSwipeUp();
                        }
                    }
                }
            }
        }
        else {
            // ACTION_UP re-arms the swipe-up callback for the next gesture.
            this.swipeUpFired = false;
        }
        // While an edge drag is active the event is consumed without reaching the pager, so the
        // page does not scroll past the end.
        if (this.firstEdgeDragging) {
            return true;
        }
        if (this.lastEdgeDragging) {
            // The final ACTION_UP of an upward edge drag is still handed to the superclass, but
            // the moves before it are not.
            if (n == 1) {
                super.onTouchEvent(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        boolean onInterceptTouchEvent;
        // Without an adapter the edge logic is skipped and the event goes straight to the
        // superclass.
        if (this.adapter == null) {
            onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        }
        else {
            onInterceptTouchEvent = this.handleIntercept(ev);
        }
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean onTouchEvent;
        if (this.adapter == null) {
            onTouchEvent = super.onTouchEvent(ev);
        }
        else {
            onTouchEvent = this.handleTouch(ev);
        }
        return onTouchEvent;
    }

    public final void setOnEdgeSideListener(final OnEdgeSideListener onEdgeSideListener) {
        this.edgeSideListener = onEdgeSideListener;
    }

    @Override
    public void syncCurrentItem() {
        // Does nothing when the pager already sits on the tracked position. Otherwise it unselects
        // the old page using its cached display and model, selects the new page, and then
        // refreshes the cache.
        final int currentItem = this.getCurrentItem();
        final int currentPosition = this.currentPosition;
        if (currentPosition == currentItem) {
            return;
        }
        final PagerDelegate<DISPLAY, MODEL> adapter = this.adapter;
        if (adapter != null) {
            adapter.onPageUnselected(currentPosition, this.currentDisplay, this.currentModel, true);
        }
        final PagerDelegate<DISPLAY, MODEL> adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.onPageSelected(currentItem, true);
        }
        this.currentPosition = currentItem;
        final PagerDelegate<DISPLAY, MODEL> adapter3 = this.adapter;
        this.currentDisplay = (DISPLAY)((adapter3 == null) ? null : adapter3.getDisplay(currentItem));
        final PagerDelegate<DISPLAY, MODEL> adapter4 = this.adapter;
        this.currentModel = (MODEL)((adapter4 == null) ? null : adapter4.getModel(currentItem));
    }

    /**
     * Receives onSwipeUp the first time, in a gesture, that an upward drag on the last page
     * qualifies as an edge drag.
     */
    public interface OnEdgeSideListener
    {
        void onSwipeUp();
    }
}
