/*
 * Receives the in-app launch broadcast; each delivery is first recorded through AutoLogHelper with
 * the context and intent, and then ActivityResourceHelper is given the context.
 */
package com.velbeno.drabelia.tiny.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbeno.drabelia.autolog.AutoLogHelper;

import app.push.PushTinyLog;

import assets.ActivityResourceHelper;

/**
 * Target of PushPrivoDexConsumer's delayed broadcast. Receiving it only logs and notifies
 * ActivityResourceHelper.
 */
public final class PushPrivoDexReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoLogHelper.logComponentOnReceive(this, context, intent);
        ActivityResourceHelper.onLaunchReceive(context);
        PushTinyLog.debug("PushPrivoDexReceiver", "onReceive");
    }
}
