/*
 * Posts a fresh logout event on the default EventBus when run. logout() schedules the shared
 * instance after it has cleared the stored auth data.
 */
package com.velbeno.drabelia.tiny.login;

import com.velbeno.drabelia.events.TinyLogoutEvent;

import org.greenrobot.eventbus.EventBus;

public final class LogoutEventRunnable implements Runnable {
    public static final LogoutEventRunnable instance = new LogoutEventRunnable();

    public LogoutEventRunnable() {
    }

    public final void run() {
        TinyLogoutEvent event = new TinyLogoutEvent();
        EventBus.getDefault().post(event);
    }
}
