/*
 * Push startup task: executeInner registers activity lifecycle callbacks and the push intent
 * interceptor, initializes push tokens, and, in the main process only, schedules two delayed jobs.
 * After 5 seconds PushPrivoDexConsumer sends the launch broadcast to PushPrivoDexReceiver, and
 * after 10 seconds PushTinyWarmUpConsumer calls PushStartupMonitor.warmUp. The remaining methods
 * forward startup milestones, token binding and event logging to their helpers.
 */
package com.velbeno.drabelia.tiny.push;

import android.content.ComponentName;
import android.content.Intent;

import pushtoken.FirebaseTokenBinder;
import pushtoken.PushTokenInitializer;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;

import app.push.PushEventLogger;
import app.push.PushTinyLog;

import app.system.AppEnvironment;

import interceptor.ActivityInterceptorRegistry;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import notification.PushActivityLifecycleCallbacks;

import scheduler.BizScheduler;

import startup.PushStartupMonitor;

public final class PushTinyPluginImpl implements PushTinyTaskPlugin {

    public final String TAG = "PushTinyPluginImpl";

    @Override
    public boolean isAvailable() {
        return true;
    }

    private final void launchPushProcess() {
        PushTinyLog.debug(TAG, "start launchPushProcess");
        Scheduler scheduler = BizScheduler.ASYNC;
        // Observable.timer emits a single 0L after the delay on the async scheduler; the consumer
        // ignores the value and only sends the broadcast.
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(scheduler).observeOn(scheduler).subscribe(PushPrivoDexConsumer.INSTANCE);
    }

    @Override
    public void executeInner() {
        PushTinyLog.debug(TAG, "executeInner");
        // Each call registers a new callbacks object and a new interceptor, so calling
        // executeInner twice registers both twice.
        AppEnvironment.getApplication().registerActivityLifecycleCallbacks(new PushActivityLifecycleCallbacks());
        ActivityInterceptorRegistry.register(new PushTinyIntentHandler());
        PushTokenInitializer.initialize();
        if (AppEnvironment.isMainProcess) {
            launchPushProcess();
            // Both timers start from the same call, so the warm-up runs about five seconds after
            // the launch broadcast.
            Observable.timer(10, TimeUnit.SECONDS).subscribeOn(BizScheduler.ASYNC)
                .subscribe(PushTinyWarmUpConsumer.INSTANCE, PushTinyErrorConsumer.INSTANCE);
        }
    }

    @Override
    public void onPWAFirstFrame() {
        PushStartupMonitor.onPWAFirstFrame();
    }

    @Override
    public void onDiscoveryFirstFrame() {
        PushStartupMonitor.onDiscoveryFirstFrame();
    }

    @Override
    public void onHotStartRequestEnd() {
        PushStartupMonitor.onHotStartRequestEnd();
    }

    @Override
    public void onHotStartRequestError() {
        PushStartupMonitor.onHotStartRequestError();
    }

    @Override
    public void logEarlyFilePath() {

    }

    @Override
    public void launchPushProcessInTinyKill() {
        Intent intent = new Intent();
        // The receiver is named by a string and addressed explicitly within this package, so
        // renaming that class stops delivery without a compile error.
        intent.setComponent(new ComponentName(AppEnvironment.getApplication(), "com.velbeno.drabelia.tiny.push.ipc.aidl.receiver.TinyRestartReceiver"));
        intent.setPackage(AppEnvironment.getApplication().getPackageName());
        AppEnvironment.getApplication().sendBroadcast(intent);
    }

    @Override
    public void bindFirebaseToken(boolean needBind, String userId) {
        FirebaseTokenBinder.bind(needBind, userId);
    }

    @Override
    public void logLaunchMainProcessDownloadDFM(String processName, long duration, String dfmDownloadPathList, int result) {
        PushEventLogger.INSTANCE.logLaunchDownloadDfm(processName, duration, dfmDownloadPathList, result);
    }


}
