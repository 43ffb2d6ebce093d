/*
 * Activity interceptor that gives every incoming intent to PushClickHandler for push-click
 * handling, then returns false from both hooks whatever PushClickHandler did.
 */
package com.velbeno.drabelia.tiny.push;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import interceptor.ActivityInterceptor;

import notification.PushClickHandler;

public final class PushTinyIntentHandler implements ActivityInterceptor {

    @Override
    public boolean interceptIntent(FragmentActivity activity, Intent intent) {
        PushClickHandler.handle(activity, intent);
        return false;
    }

    @Override
    public boolean interceptActivity(FragmentActivity fragmentActivity) {
        return false;
    }
}
