/*
 * Receives the restart broadcast and, once per loaded class, schedules a background task. That
 * task asks ITinyCorePushPlugin to recreate push channels, but only when the plugin reports itself
 * available. The guard is a static flag that nothing here resets, so later broadcasts in the same
 * process are ignored.
 */
package com.velbeno.drabelia.tiny.push.ipc.aidl.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import assets.ActivityResourceHelper;

import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.ioc.ITinyCorePushPlugin;
import com.velbeno.utility.plugin.PluginManager;

import executor.BackgroundExecutor;

/**
 * 接收重启广播后创建推拉通道，每个进程只执行一次
 */
public final class TallaTraRestartReceiver extends BroadcastReceiver {


    /**
     * The flag is set in onReceive before the task is scheduled, so a second broadcast returns
     * early even if the task has not run yet.
     */
    public static boolean restartScheduled = false;
    public final String logTag = "TallaTraRestartReceiver";

    public TallaTraRestartReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoLogHelper.logComponentOnReceive(this, context, intent);
        ActivityResourceHelper.onReceiverReceive(context);
        if (restartScheduled) {
            return;
        }
        restartScheduled = true;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                // The availability check happens inside the task; if the plugin is unavailable,
                // the flag stays set and no later broadcast retries.
                if (PluginManager.get(ITinyCorePushPlugin.class).isAvailable()) {
                    String tag = TallaTraRestartReceiver.this.logTag;
                    PluginManager.get(ITinyCorePushPlugin.class).createPushChannelsAfterKillProgress();
                }
            }
        });
    }
}
