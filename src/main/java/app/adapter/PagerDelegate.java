/*
 * Adapts a list of models to the slide-play pager. The count and model lookups come from the
 * inherited model list. Creating, binding, attaching and recycling each display, and choosing its
 * view type, go to the lifecycle listener. Page scroll, select, unselect and switch events go to
 * the page-change listener. setItems replaces the whole list and notifies the pager, and
 * attachPager must run before a primary item arrives for the pager to be bound to it.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velbeno.drabelia.tiny.discovery.TinySlidePlayLifecycleListener;
import com.velbeno.drabelia.tiny.discovery.TinySlidePlayPageChangeListener;
import com.velbeno.drabelia.tiny.discovery.widget.TinyInterestViewPager;

import java.util.List;

/**
 * The slide-play pager's adapter: CommonPagerAdapter's display pooling, with the displays made,
 * bound and attached by the lifecycle listener and the page events handed to the page-change
 * listener.
 */
public class PagerDelegate<DISPLAY, MODEL> extends CommonPagerAdapter<DISPLAY, MODEL> {
    public final TinySlidePlayLifecycleListener<DISPLAY, MODEL> lifecycleListener;
    public final TinySlidePlayPageChangeListener<DISPLAY, MODEL> pageChangeListener;
    /**
     * Null until attachPager is called; updatePrimaryItem skips binding while it is null.
     */
    public TinyInterestViewPager<DISPLAY, MODEL> pager;

    public PagerDelegate(TinySlidePlayLifecycleListener<DISPLAY, MODEL> lifecycleListener,
            TinySlidePlayPageChangeListener<DISPLAY, MODEL> pageChangeListener) {
        this.lifecycleListener = lifecycleListener;
        this.pageChangeListener = pageChangeListener;
    }

    public void setItems(List<MODEL> items) {
        // Clearing first makes this a replacement, not an append; notifyDataSetChanged then lets
        // the pager rebuild its pages for the new count.
        getModels().clear();
        getModels().addAll(items);
        notifyDataSetChanged();
    }

    public void attachPager(TinyInterestViewPager<DISPLAY, MODEL> pager) {
        this.pager = pager;
    }

    public MODEL getModel(int position) {
        // Positions that isValidIndex rejects give null instead of a list lookup, so callers such
        // as getViewType and attachItem can pass a null model on to the listener.
        return isValidIndex(position) ? getModels().get(position) : null;
    }

    public DISPLAY getDisplay(int position) {
        // Unlike getModel, there is no index check here: the display is taken straight from
        // getActiveItems at that position.
        return getActiveItems().get(position);
    }

    @Override
    public int getCount() {
        return getModels().size();
    }

    public void onPageScrollStateChanged(int state) {
        pageChangeListener.onPageScrollStateChanged(state);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position, boolean swiping) {
        pageChangeListener.onPageSelected(position, getDisplay(position), getModel(position), swiping);
    }

    public void onPageUnselected(int position, DISPLAY display, MODEL model, boolean swiping) {
        pageChangeListener.onPageUnSelected(position, display, model, swiping);
    }

    @Override
    public int getViewType(int position) {
        // The view type is chosen from the model at the position, which is null for a position
        // getModel rejects.
        return lifecycleListener.getItemViewType(getModel(position));
    }

    @Override
    public DISPLAY createItem(int position, int viewType) {
        return lifecycleListener.onCreateItem(position, viewType);
    }

    @Override
    public void bindItem(DISPLAY item, MODEL model, int position, int viewType) {
        lifecycleListener.onBindItem(item, model, position, viewType);
    }

    @Override
    public void attachItem(ViewGroup container, int position, DISPLAY item, boolean recycled) {
        lifecycleListener.onItemInstantiate(container, position, item, getModel(position), recycled);
    }

    @Override
    public void recycleItem(int position, DISPLAY item) {
        lifecycleListener.onItemDestroy(position, item);
    }

    @Override
    public int getFragmentType(Fragment fragment) {
        return lifecycleListener.getViewTypeInSlidePlay(fragment);
    }

    /**
     * The pager's first primary page also seeds its selected and current page.
     */
    @Override
    public void updatePrimaryItem(DISPLAY item, DISPLAY lastItem, boolean fromPagerAdapter, int position) {
        if (fromPagerAdapter && pager != null) {
            // Only calls that come from the adapter bind the pager to the new primary display; the
            // listener is told of every switch either way.
            pager.bindItem(item, position);
        }
        pageChangeListener.onPageSwitch(lastItem, item, fromPagerAdapter, position, getModel(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        lifecycleListener.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return lifecycleListener.isViewFromObject(view, object);
    }
}
