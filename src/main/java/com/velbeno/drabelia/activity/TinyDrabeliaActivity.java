/*
 * Base activity that fans its lifecycle events out to a queue of ActivityLifecycleHandler objects
 * and routes starts, back presses and finishes through plugins and the inherited IntentCallback
 * hooks. onDestroy notifies the handlers, then clears both the handler queue and the
 * result-listener map. Starts made through startActivityForResult let callbacks decorate or veto
 * the intent before the framework call, while startActivity and startActivityFromFragment hand off
 * to ActivityLauncher. Result listeners are keyed by request code and are removed after their
 * first result.
 */
package com.velbeno.drabelia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.activity.ActivityLifecycleHandler;
import app.activity.ActivityResultListener;

import common.ActivityInitializer;
import common.OrientationFixHelper;

import launch.ActivityLauncher;

import tracking.LifecycleTracker;

import app.system.AppEnvironment;

import com.velbeno.bugly.CrashReporter;
import com.velbeno.drabelia.api.home.ITinySprHomePlugin;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import kwai.lite.video.R;

public class TinyDrabeliaActivity extends BaseCommonActivity {
    /**
     * Maps a request code to its listener; put replaces any listener already waiting on the same
     * code, and onActivityResult removes the entry once it has been called.
     */
    public final HashMap<Integer, ActivityResultListener> mActivityCallbacks = new HashMap<>();
    /**
     * A concurrent queue, so a handler can be added while a lifecycle loop iterates without a
     * ConcurrentModificationException; registerActivityLifecycleCallbacks skips handlers already
     * present by equals.
     */
    public final Queue<ActivityLifecycleHandler> mKwaiActivityLifecycleCallbacks =
            new ConcurrentLinkedQueue();

    static {
        // Runs once, when the class is loaded, and affects every activity that uses compat vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called from finish(); it sends onStop to the handlers, which is separate from the
     * onActivityStopped they get from the real onStop callback.
     */
    private void onFinishActivity() {
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onStop(this);
        }
    }

    /**
     * Runs after a start request passes the callbacks, even if the framework call threw and the
     * exception was logged.
     */
    private void onStartActivity() {
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onStart(this);
        }
    }

    /**
     * When AppEnvironment.isConnected() is false, the business plugin is not consulted and
     * onBackPressed falls back to the default behavior.
     */
    public boolean dispatchBackPressed() {
        if (!AppEnvironment.isConnected()) {
            return false;
        }
        return PluginManager.get(ITinyBusinessPlugin.class).dispatchBackPressed(this);
    }

    @Override
    public void finish() {
        // Exceptions from the framework finish are swallowed, so handler notification and
        // last-activity handling still run.
        try {
            super.finish();
        } catch (Throwable th) {
        }
        onFinishActivity();
        // beforeFinishLastActivity is evaluated first and so runs on every finish; the home
        // fallback runs only when no callback claimed the finish and isLastActivity is true.
        if (!beforeFinishLastActivity(this) && isLastActivity()) {
            onFinishedAsTheLastActivity();
        }
    }

    @Override
    public void onBackPressed() {
        if (!dispatchBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Handlers get onActivityDestroyed before both collections are cleared, so result
        // listeners still pending at this point never fire.
        Iterator<ActivityLifecycleHandler> it = this.mKwaiActivityLifecycleCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityDestroyed(this);
        }
        this.mKwaiActivityLifecycleCallbacks.clear();
        this.mActivityCallbacks.clear();
        super.onDestroy();
    }

    public void onFinishedAsTheLastActivity() {
        // Uses the home plugin when it reports itself available, otherwise opens the business main
        // page; either way the custom transition is applied afterwards.
        if (PluginManager.get(ITinySprHomePlugin.class).isAvailable()) {
            PluginManager.get(ITinySprHomePlugin.class).startHomeActivity(this);
        } else {
            PluginManager.get(ITinyBusinessPlugin.class).startMainPage(this);
        }
        overridePendingTransition(R.anim.d2, R.anim.d4);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onActivityPaused(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onActivityResumed(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onActivityStarted(this);
        }
    }

    @Override
    public void onStop() {
        // Handlers are told before super.onStop, whereas the start, resume and pause notifications
        // run after super.
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onActivityStopped(this);
        }
        super.onStop();
    }

    private void onActivityCreated(Bundle bundle) {
        for (ActivityLifecycleHandler activityLifecycleHandler : this.mKwaiActivityLifecycleCallbacks) {
            activityLifecycleHandler.onActivityCreated(this, bundle);
        }
    }

    @Override
    public Object getSystemService(String str) {
        // On Samsung devices from Android 6 on, the clipboard service is taken from the application context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && "samsung".equals(Build.MANUFACTURER)
            && "semclipboard".equals(str)) {
            return AppEnvironment.getApplication().getSystemService(str);
        } else {
            return super.getSystemService(str);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Preparation and the orientation check run before super.onCreate restores any saved state
        // from bundle.
        ActivityInitializer.prepare(this, bundle);

        // The workaround applies only on API 26 exactly; setRequestedOrientation uses the same
        // test to ignore orientation requests.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationFixHelper.needsFix(this)) {
            OrientationFixHelper.applyFix(this);
        }

        super.onCreate(bundle);
        LifecycleTracker lifecycleTracker = new LifecycleTracker();

        registerActivityLifecycleCallbacks(lifecycleTracker);
        onActivityCreated(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // The retry happens once; if it also fails, the error is logged and swallowed, leaving the
        // saved state unrestored.
        try {
            super.onRestoreInstanceState(bundle);
        } catch (Throwable th) {
            try {
                // try to fix BadParcelableException by replacing the default ClassLoader
                bundle.setClassLoader(getClassLoader());
                super.onRestoreInstanceState(bundle);
            } catch (Throwable t) {
                CrashReporter.logException("failed to fix BadParcelableException while onRestoreInstanceState", t);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // VIEW intents whose data scheme is kwai or ikwai are limited to this app's package, so
        // only its own components can receive them. For example, a URI with scheme ikwai is
        // pinned, one with scheme https is not.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                if (!TextUtils.q(scheme) && ("kwai".equals(scheme) || "ikwai".equals(scheme))) {
                    intent.setPackage(getPackageName());
                }
            }
        }

        // Passes request code -1 and no options, the values a plain start uses.
        ActivityLauncher.launch(this, intent, -1, null);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            // Save failures are swallowed, so the bundle may be left incomplete.
            super.onSaveInstanceState(bundle);
        } catch (Throwable th) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent before the callbacks inspect it.
        setIntent(intent);
        onHandleNewIntentIntercept(this, intent);
    }

    public void registerActivityLifecycleCallbacks(ActivityLifecycleHandler activityLifecycleHandler) {
        // The contains check means a repeated registration does not make a handler receive each
        // event twice.
        if (!this.mKwaiActivityLifecycleCallbacks.contains(activityLifecycleHandler)) {
            this.mKwaiActivityLifecycleCallbacks.add(activityLifecycleHandler);
        }
    }

    @Override
    public void setRequestedOrientation(int i) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationFixHelper.needsFix(this)) {
            return;
        }
        super.setRequestedOrientation(i);
    }


    private void parseAndSendReferInfo(Intent intent, View view) {
        // A null intent skips decoration. startActivityForResult always passes a null view, so on
        // that path onStartActivityWithClickedView runs no callback.
        if (intent == null) return;

        onStartActivityWithClickedView(intent, view);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From API 34 on, receivers registered through this overload are always marked not
            // exported.
            int flags = Context.RECEIVER_NOT_EXPORTED;
            return super.registerReceiver(broadcastReceiver, intentFilter, flags);
        } else {
            // No change for other system versions.
            return super.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Delegates to the three-argument form, so both entry points share decoration,
        // interception and logging.
        startActivityForResult(intent, requestCode, null);
    }

    /**
     * Sends the refer info, then starts the activity unless an interceptor consumes the intent.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle bundle) {
        // Any exception from decoration or from the start is logged instead of reaching the
        // caller.
        try {
            parseAndSendReferInfo(intent, null);
            startActivityWithoutReferInfo(intent, requestCode, bundle);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    private void startActivityWithoutReferInfo(Intent intent, int requestCode, @Nullable Bundle bundle) {
        // When a callback consumes the intent, neither the framework start nor the handlers'
        // onStart runs.
        if (!beforeStartActivity(this, intent)) {
            try {
                super.startActivityForResult(intent, requestCode, bundle);
            } catch (Exception exception) {
                CrashReporter.logException(exception);
            }
            onStartActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Once the listener has been called it is removed, so a second result with the same code
        // reaches only super; super still runs for every result.
        ActivityResultListener listener = this.mActivityCallbacks.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, intent);
            this.mActivityCallbacks.remove(requestCode);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultListener activityResultListener) {
        // A null listener leaves any existing entry for that code in place, and the start still
        // happens.
        if (activityResultListener != null) {
            this.mActivityCallbacks.put(requestCode, activityResultListener);
        }
        startActivityForResult(intent, requestCode, null);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle bundle) {
        // The fragment argument is not passed on to ActivityLauncher.
        ActivityLauncher.launch(this, intent, requestCode, bundle);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str, Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and up, a receiver guarded by a permission string is exported and one with
            // a null permission is not; for example, str = null gives RECEIVER_NOT_EXPORTED.
            int flags = str != null ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED;
            return super.registerReceiver(broadcastReceiver, intentFilter, str, handler, flags);
        } else {
            // No change for other system versions.
            return super.registerReceiver(broadcastReceiver, intentFilter, str, handler);
        }
    }
}
