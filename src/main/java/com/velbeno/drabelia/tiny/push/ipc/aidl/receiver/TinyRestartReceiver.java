/*
 * Handles a restart broadcast by sending a new explicit broadcast to the TallaTraRestartReceiver
 * component in this application, then ending its own process. The broadcast is sent before the
 * kill, because nothing after killProcess is expected to run.
 */
package com.velbeno.drabelia.tiny.push.ipc.aidl.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import app.system.AppEnvironment;

import assets.ActivityResourceHelper;

import com.velbeno.drabelia.autolog.AutoLogHelper;

/**
 * 收到重启广播后，通知 TallaTraRestartReceiver 并结束当前进程
 */
public final class TinyRestartReceiver extends BroadcastReceiver {
    public TinyRestartReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoLogHelper.logComponentOnReceive(this, context, intent);
        ActivityResourceHelper.onReceiverReceive(context);
        Intent restartIntent = new Intent();
        restartIntent.setComponent(new ComponentName(AppEnvironment.getApplication(), "com.velbeno.drabelia.tiny.push.ipc.aidl.service.TallaTraRestartReceiver"));
        // Setting the package as well as the component keeps the broadcast inside this
        // application.
        restartIntent.setPackage(AppEnvironment.getApplication().getPackageName());
        AppEnvironment.getApplication().sendBroadcast(restartIntent);
        Process.killProcess(Process.myPid());
        System.exit(0);
        // Reached only if System.exit returns.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
