/*
 * Base activity that routes navigation events through the IntentCallback list returned by
 * CallbackRegistry.snapshot(). The finish, start and new-intent hooks walk the callbacks in order
 * and stop at the first one that returns true, reporting whether any callback consumed the event.
 * The click hook instead lets every callback decorate the intent. TinyDrabeliaActivity calls these
 * hooks from finish, startActivityForResult and onNewIntent.
 */
package com.velbeno.drabelia.activity;

import android.content.Intent;
import android.view.View;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import app.activity2.CallbackRegistry;
import app.activity2.IntentCallback;

import app.log3.Analytics;

import app.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class BaseCommonActivity extends RxFragmentActivity {

    /**
     * If the analytics lookup throws, this returns false, so a failed lookup counts as not being
     * the last activity.
     */
    public boolean isLastActivity() {
        try {
            return Analytics.AnalyticsLogger.isLastActivity();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Stops at the first callback whose handleActivity returns true, meaning that callback took
     * over the finish; an empty snapshot yields false.
     */
    public boolean beforeFinishLastActivity(BaseCommonActivity baseCommonActivity) {
        List<IntentCallback> snapshot = CallbackRegistry.snapshot();
        if (!CollectionUtils.isEmpty(snapshot)) {
            Iterator<IntentCallback> it = snapshot.iterator();
            while (it.hasNext()) {
                if (it.next().handleActivity(baseCommonActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A true result makes the caller skip the framework start entirely, so one filtering callback
     * vetoes the launch for all later ones.
     */
    public boolean beforeStartActivity(BaseCommonActivity baseCommonActivity, Intent intent) {
        List<IntentCallback> snapshot = CallbackRegistry.snapshot();
        if (!CollectionUtils.isEmpty(snapshot)) {
            Iterator<IntentCallback> it = snapshot.iterator();
            while (it.hasNext()) {
                if (it.next().filterIntent(baseCommonActivity, intent)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onHandleNewIntentIntercept(BaseCommonActivity baseCommonActivity, Intent intent) {
        List<IntentCallback> snapshot = CallbackRegistry.snapshot();
        if (!CollectionUtils.isEmpty(snapshot)) {
            Iterator<IntentCallback> it = snapshot.iterator();
            while (it.hasNext()) {
                if (it.next().handleIntent(baseCommonActivity, intent)) {
                    return;
                }
            }
        }
    }

    /**
     * Unlike the other hooks, every callback runs with no early exit, and nothing runs when view
     * is null.
     */
    public void onStartActivityWithClickedView(Intent intent, View view) {
        List<IntentCallback> snapshot = CallbackRegistry.snapshot();
        if (!CollectionUtils.isEmpty(snapshot) && view != null) {
            for (IntentCallback referUtil : snapshot) {
                referUtil.decorateIntent(intent, view);
            }
        }
    }
}
