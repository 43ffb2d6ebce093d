/*
 * Tracks every activity created while these callbacks are registered as a PageState, in creation
 * order. The resumed activity's page becomes the current page, and resume and pause go out as page
 * events to the forwarder and to the optional listener. Side tables for entry page, sequence and
 * route trace are keyed by a "pageId|pageName" string, so a value stored through a PageState can
 * be read back through an AbstractLogPage. The same object also observes an owner lifecycle,
 * flushing on ON_STOP and resetting on the ON_START that follows. An activity gets a page only if
 * onActivityCreated reaches it; later callbacks for an untracked activity do nothing.
 */
package com.velbeno.drabelia.log.lifecycles;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log3.EventForwarder;
import app.log3.LoggerFlushHelper;
import app.log3.LoggerResetHelper;
import app.logging2.AbstractLogPage;
import app.pagestack.RouteActivity;
import app.pagestack.RouteItem;
import app.pagestack.RouteStack;
import app.pagestack.StackProvider;

import com.google.common.collect.ImmutableList;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import page.PageListener;
import page.PageState;
import page.PageTracker;

/**
 * Keeps the logger's page stack from the activity lifecycle: each activity is a page, named by its
 * class until the app names it. Entering a page (action 1) and leaving it (action 2) are
 * forwarded as page shows. When the whole app goes to the background the queued logs are flushed,
 * and coming back starts a new session; each coming to the foreground starts the device stat.
 */
public final class LogLifecycleCallbacks implements LifecycleEventObserver,
        Application.ActivityLifecycleCallbacks, StackProvider {
    public final EventForwarder eventForwarder;
    public final LoggerFlushHelper flushHelper;
    public final LoggerResetHelper resetHelper;
    /**
     * Its activityCount is rewritten from pages.size() after each create and destroy, and its
     * componentName holds the last resumed activity.
     */
    public final PageTracker pageTracker = new PageTracker();
    public PageListener pageListener;
    /**
     * Insertion order is kept so getActiveStack lists activities oldest first; an entry lives from
     * onActivityCreated to onActivityDestroyed.
     */
    public final Map<Activity, PageState> pages = new LinkedHashMap<>();
    /**
     * Values are {entryPageId, entryPageSource} pairs.
     */
    public final Map<String, String[]> entryPages = new HashMap<>();
    public final Map<String, Integer> pageSeqs = new HashMap<>();
    public final Map<String, String> routeTraces = new HashMap<>();
    /**
     * The last resumed page, or the parent of the current page once that page's activity is
     * destroyed; may be null.
     */
    public PageState currentPage;
    public AbstractLogPage currentPageInfo;
    public boolean inBackground;

    public LogLifecycleCallbacks(EventForwarder eventForwarder, LoggerFlushHelper flushHelper,
            LoggerResetHelper resetHelper) {
        this.eventForwarder = eventForwarder;
        this.flushHelper = flushHelper;
        this.resetHelper = resetHelper;
    }

    public PageState getCurrentPage() {
        return currentPage;
    }

    public PageTracker getPageTracker() {
        return pageTracker;
    }

    public void setCurrentPageInfo(AbstractLogPage pageInfo) {
        currentPageInfo = pageInfo;
    }

    /**
     * Must build the same key as keyOf(PageState) for the same page: a page "A" with a null second
     * name gives "A|" here, and a PageState with id "A" and a null name also gives "A|".
     */
    public static String keyOf(AbstractLogPage page) {
        return page.getPage() + "|" + TextUtils.emptyIfNull(page.getPage2());
    }

    public static String keyOf(PageState page) {
        return page.getPageId() + "|" + TextUtils.emptyIfNull(page.getPageName());
    }

    /**
     * An entry is kept only with a non-empty id.
     */
    public void setEntryPage(PageState page, String entryPageId, String entryPageSource) {
        if (!TextUtils.isEmpty(entryPageId)) {
            entryPages.put(keyOf(page), new String[] {entryPageId, entryPageSource});
        }
    }

    public String getEntryPageId(AbstractLogPage page) {
        String[] entry = entryPages.get(keyOf(page));
        return entry != null ? entry[0] : null;
    }

    public String getEntryPageSource(AbstractLogPage page) {
        String[] entry = entryPages.get(keyOf(page));
        return entry != null ? entry[1] : null;
    }

    public void setPageSeq(PageState page, int seq) {
        pageSeqs.put(keyOf(page), seq);
    }

    /**
     * 0 when no sequence was stored for the key.
     */
    public int getPageSeq(AbstractLogPage page) {
        Integer seq = pageSeqs.get(keyOf(page));
        return seq != null ? seq : 0;
    }

    /**
     * A null identity answers null without a lookup.
     */
    public String getRouteTrace(String identity) {
        return identity != null ? routeTraces.get(identity) : null;
    }

    public void putRouteTrace(String identity, String trace) {
        routeTraces.put(identity, trace);
    }

    @Override
    public RouteStack getActiveStack() {
        // Each activity carries its component name, its PageState and an empty item list, in the
        // order of pages.
        List<RouteActivity> activities = new ArrayList<>();
        for (Map.Entry<Activity, PageState> entry : pages.entrySet()) {
            activities.add(new RouteActivity(entry.getKey().getComponentName(), entry.getValue(),
                    ImmutableList.<RouteItem>of()));
        }
        return new RouteStack(activities);
    }

    public void forward(PageState page, int action) {
        eventForwarder.forwardEvent(page, action, page.isNamed());
        if (pageListener != null) {
            pageListener.onPageChanged(page, action);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // The parent is whatever page is current at creation; for com.a.MainActivity the id is
        // "com.a.MainActivity" and the name starts as "MainActivity".
        PageState page = new PageState(activity.getClass().getName(), currentPage);
        page.setPageName(activity.getClass().getSimpleName());
        pages.put(activity, page);
        pageTracker.activityCount = pages.size();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        PageState page = pages.get(activity);
        // Activities created before these callbacks were registered have no page and are ignored.
        if (page == null) {
            return;
        }
        currentPage = page;
        pageTracker.componentName = activity.getComponentName();
        page.enterTime = System.currentTimeMillis();
        forward(page, 1);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        PageState page = pages.get(activity);
        if (page == null) {
            return;
        }
        page.leaveTime = System.currentTimeMillis();
        // Pause does not change currentPage, so the paused page stays current until another
        // tracked activity resumes.
        forward(page, 2);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        PageState page = pages.remove(activity);
        pageTracker.activityCount = pages.size();
        // Destroying a page that is not current leaves currentPage alone; the parent is null for a
        // page created when no page was current.
        if (page != null && page == currentPage) {
            currentPage = page.parent;
        }
    }

    /**
     * ON_STOP of the process owner means every activity has gone to the background.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Reset runs only on an ON_START that follows an ON_STOP, so the first start after launch
        // does not begin a new session.
        if (event == Lifecycle.Event.ON_STOP) {
            inBackground = true;
            flushHelper.flush();
        } else if (event == Lifecycle.Event.ON_START) {
            // Each coming to the foreground takes one battery reading for the device stat.
            flushHelper.logger.startDeviceStat();
            if (inBackground) {
                inBackground = false;
                resetHelper.reset();
            }
        }
    }
}
