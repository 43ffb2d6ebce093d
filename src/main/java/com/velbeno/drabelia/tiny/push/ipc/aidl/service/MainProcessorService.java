/*
 * Bound service whose onBind returns a new MainProcessBinder built with this service as its
 * argument. The other lifecycle callbacks only log through PushTinyLog under logTag. onCreate runs
 * the logging and resource hooks before the framework's own creation step.
 */
package com.velbeno.drabelia.tiny.push.ipc.aidl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.push.PushTinyLog;

import assets.ActivityResourceHelper;

import binder.MainProcessBinder;

import com.velbeno.drabelia.autolog.AutoLogHelper;

public final class MainProcessorService extends Service {

    public final String logTag = "PrivoDexMainProcess";

    @Override
    public void onCreate() {
        // The hooks run before super.onCreate; keep that order when adding setup.
        AutoLogHelper.logComponentOnCreateVoid(this);
        ActivityResourceHelper.onServiceCreate(this);
        super.onCreate();
        PushTinyLog.info(logTag, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushTinyLog.info(logTag, "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MainProcessBinder(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        PushTinyLog.info(logTag, "attachBaseContext");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PushTinyLog.info(logTag, "onUnbind");
        // Returning the Service default (false) means onRebind is not requested for later binds.
        return super.onUnbind(intent);
    }
}
