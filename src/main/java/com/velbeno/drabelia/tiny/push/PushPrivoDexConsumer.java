package com.velbeno.drabelia.tiny.push;

import android.content.ComponentName;
import android.content.Intent;

import io.reactivex.functions.Consumer;

import app.system.AppEnvironment;

public final class PushPrivoDexConsumer<T> implements Consumer<T> {

    public static final PushPrivoDexConsumer INSTANCE = new PushPrivoDexConsumer();

    /**
     * The tick value is unused; only its arrival after the 5 second timer matters.
     */
    @Override
    public void accept(T t) {
        Long aLong = (Long) t;

        // 5秒触发拉活
        sendLaunchBroadcast();
    }

    /**
     * The action, explicit component and package together aim at PushPrivoDexReceiver in this
     * app only. The class is named by string, so renaming the receiver breaks delivery silently.
     */
    public final void sendLaunchBroadcast() {
        Intent intent = new Intent("ikwai.intent.action.tiny.PUSH_LAUNCH_RECEIVER");
        intent.setComponent(new ComponentName(AppEnvironment.getApplication(), "com.velbeno.drabelia.tiny.push.PushPrivoDexReceiver"));
        intent.setPackage(AppEnvironment.getApplication().getPackageName());
        AppEnvironment.getApplication().sendBroadcast(intent);
    }
}
