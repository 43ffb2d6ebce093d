package app.core;

import android.app.Activity;

import com.kwai.middleware.azeroth.logger.ApiCostDetailStatEvent;
import com.kwai.middleware.azeroth.logger.CustomEvent;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.ElementShowEvent;
import com.kwai.middleware.azeroth.logger.EventLogger;
import com.kwai.middleware.azeroth.logger.ExceptionEvent;
import com.kwai.middleware.azeroth.logger.PageEvent;
import com.kwai.middleware.azeroth.logger.PageTagBase;
import com.kwai.middleware.azeroth.logger.PageTagEntries;
import com.kwai.middleware.azeroth.logger.TaskEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import app.route2.BridgeEventDispatcher;
import app.route2.EventLoggerDefaults;
import app.route2.RouteInterceptor;
import app.route2.UrlPackageBase;

import okhttp3.EventListener;

/**
 * EventLogger 的空实现。
 * <p>
 * 部分方法委托给 {@link EventLoggerDefaults}，其余方法均为空实现，
 * 不会发生实际的事件记录或页面追踪操作。
 */
public final class NoOpEventLogger implements EventLogger {

    /**
     * 单例实例
     */
    public static final NoOpEventLogger INSTANCE = new NoOpEventLogger();

    /**
     * 获取入口标签参数。
     *
     * @return 空列表
     */
    @Override
    public List<Map<String, JsonElement>> getEntryTags() {
        // A fresh list is built on every call, so a caller that adds to it never affects later
        // callers.
        return new ArrayList<>();
    }

    /**
     * 记录自定义 Proto 事件。
     *
     * @param event Proto 事件对象
     */
    @Override
    public void logCustomProtoEvent(CustomProtoEvent event) {
        // 空实现
    }

    /**
     * 原始事件日志记录。
     * <p>
     * 委托给 {@link EventLoggerDefaults}
     */
    @Override
    public void logRawEvent(String category, String action, String label, String detail, String value) {
        // This instance is passed into EventLoggerDefaults, as in every delegating method here, so
        // the shared default routine acts on this logger.
        EventLoggerDefaults.logRawEvent(this, category, action, label, detail, value);
    }

    /**
     * 是否拦截路由
     *
     * @return false 不拦截
     */
    @Override
    public boolean interceptRoute(Activity activity, String path, boolean strictMode) {
        // Never intercepts, whatever the activity, path or strict mode.
        return false;
    }

    /**
     * 带参数的事件记录。
     * <p>
     * 委托给 {@link EventLoggerDefaults}
     */
    @Override
    public void logEventWithParams(String category, String action, String label, Map params) {
        EventLoggerDefaults.logEventWithParams(this, category, action, label, params);
    }

    /**
     * 记录页面标签事件。
     *
     * @param pageTag 页面标签信息
     * @param msg     消息字符串
     */
    @Override
    public void logPageTag(PageTagBase pageTag, String msg) {
        // 空实现
    }

    /**
     * 记录自定义事件。
     */
    @Override
    public void logCustomEvent(CustomEvent event) {
        // 空实现
    }

    /**
     * 记录任务事件。
     * <p>
     * 委托给 {@link EventLoggerDefaults}
     */
    @Override
    public void logTaskEvent(TaskEvent event) {
        EventLoggerDefaults.logTask(this, event);
    }

    /**
     * 记录自定义统计事件。
     */
    @Override
    public void logCustomStatEvent(CustomStatEvent event) {
        // 空实现
    }

    /**
     * 获取 EventListener Factory，用于请求的生命周期回调。
     *
     * @return null（空实现）
     */
    @Override
    public EventListener.Factory getEventListenerFactory() {
        // Returns null, so any caller that wires an OkHttp event listener from here must handle a
        // missing factory.
        return null;
    }

    /**
     * 创建页面追踪器。
     *
     * @param pageTag 页面标签信息
     * @return null（空实现）
     */
    @Override
    public UrlPackageBase createPageTracker(PageTagBase pageTag) {
        // Returns null, and callers expecting a tracker must tolerate its absence.
        return null;
    }

    /**
     * 上报入口标签参数列表。
     */
    @Override
    public void reportEntryTags(PageTagEntries entries) {
        // 空实现
    }

    /**
     * 带参数的路由拦截。
     *
     * @return false 不拦截
     */
    @Override
    public boolean interceptRouteWithParams(Activity activity, String path, boolean strictMode, BridgeEventDispatcher bridgeEventDispatcher) {
        // Always false, whatever dispatcher is passed in.
        return false;
    }

    /**
     * 记录元素显示事件。
     *
     * @param event   ElementShowEvent
     * @param pageTag PageTagBase
     */
    @Override
    public void logElementShow(ElementShowEvent event, PageTagBase pageTag) {
        // 空实现
    }

    /**
     * 拦截远程调用。
     *
     * @return false 不拦截
     */
    @Override
    public boolean interceptCall(RouteInterceptor interceptor, Activity activity, String path, boolean flag) {
        // Always false for every interceptor, activity and path.
        return false;
    }

    /**
     * 记录 API 成本事件。
     */
    @Override
    public void logApiCostDetail(ApiCostDetailStatEvent event) {
        // 空实现
    }

    /**
     * 简单事件记录。
     * <p>
     * 委托给 {@link EventLoggerDefaults}
     */
    @Override
    public void logSimpleEvent(String category, String action, String label) {
        EventLoggerDefaults.logEvent(this, category, action, label);
    }

    /**
     * 记录页面事件。
     */
    @Override
    public void logPageEvent(PageEvent event) {
        // 空实现
    }

    /**
     * 基础事件记录。
     * <p>
     * 委托给 {@link EventLoggerDefaults}
     */
    @Override
    public void logBasicEvent(String category, String action, String label, String value) {
        EventLoggerDefaults.logEventWithDetail(this, category, action, label, value);
    }

    /**
     * 记录页面状态。
     *
     * @param pageTag 页面标签
     * @param state   状态字符串
     * @param visible 是否可见
     */
    @Override
    public void logPageState(PageTagBase pageTag, String state, boolean visible) {
        // 空实现
    }

    /**
     * 上报页面入口标签。
     */
    @Override
    public void reportEntryTagsOnce(PageTagEntries entries) {
        // 空实现
    }

    /**
     * 记录异常事件。
     */
    @Override
    public void logExceptionEvent(ExceptionEvent event) {
        // 空实现
    }

    /**
     * 记录任务事件（带页面标签）。
     */
    @Override
    public void logTaskEventWithPage(TaskEvent event, PageTagBase pageTag) {
        // 空实现
    }

    /**
     * 创建页面追踪器实例。
     *
     * @param pageTag 页面标签
     * @return null（空实现）
     */
    @Override
    public UrlPackageBase createPageTrackerInstance(PageTagBase pageTag) {
        // Same null contract as createPageTracker.
        return null;
    }
}
