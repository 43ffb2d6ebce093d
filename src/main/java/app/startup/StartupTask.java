/*
 * Base class for init modules. Every lifecycle hook does nothing by default, so subclasses
 * override only what they need. getKey names the module in StartupManager's timing map. The static
 * helpers hand work to InitExecutor.scheduler either at once or after a fixed delay.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import executor.ActivityEvent;
import executor.InitExecutor;

import java.util.concurrent.TimeUnit;

/**
 * 初始化模块基类，提供应用与Activity生命周期回调.
 */
public abstract class StartupTask {
    /**
     * Serves as the timing map key in StartupManager.recordTiming, so modules that return the same
     * key overwrite each other's timings.
     */
    public abstract String getKey();

    public static void runAsync(Runnable runnable) {
        // Returns without waiting. The Future from submit is discarded, so an exception thrown by
        // the runnable is held there and not rethrown to anyone.
        InitExecutor.scheduler.submit(runnable);
    }

    /**
     * 延迟5秒执行.
     *
     * @param runnable 后置任务
     */
    public static void runAfter5Seconds(Runnable runnable) {
        InitExecutor.scheduler.schedule(runnable, 5000L, TimeUnit.MILLISECONDS);
    }

    /**
     * 延迟10秒执行.
     *
     * @param runnable 后置任务
     */
    public static void runAfter10Seconds(Runnable runnable) {
        InitExecutor.scheduler.schedule(runnable, 10000L, TimeUnit.MILLISECONDS);
    }

    /**
     * App后台时回调
     */
    public void onBackground() {
    }

    /**
     * @param activity the activity
     * @param event    the activEvent
     */
    public void onActivityEvent(Activity activity, ActivityEvent event) {
    }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState, ActivityEvent event) {
    }

    public void onAppCreate() {
    }

    public void onForeground() {
    }

    public void onAttachBaseContext(Context context) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onLowMemory() {
    }

    public void onAppExit() {
    }

    public void onPostCreate() {
    }

    public void onNetworkChange() {
    }

    public void onBootComplete() {
    }

    public void onConfigChanged() {
    }

    public void getName() {
    }

    public void onPreCreate() {
    }

    public void onActivityPreCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityResumed(Activity activity) {
    }
}
