/*
 * Decides when to restart the app while it is in the background. The restart is gated by a prefs
 * switch, DfmManager reporting its basis ready, and a stored push token. Every lifecycle hook
 * funnels into tryStart, which restarts at once or, without a token, binds the saved request token
 * and starts a 60-second timer whose consumers restart later. Process-wide static flags allow at
 * most one bind, one timer and one restart. A permission-protected broadcast receiver can supply
 * the token and run tryStart again.
 */
package app.tallatra;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.TinyPrefs;

import app.pair.Lazy;
import app.pair.LazyFactory;

import app.restart.RestartHelper;

import scheduler.BizScheduler;

import app.system.AppEnvironment;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import dfm.loader.DfmManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class TinyTokenManager {
    public static final TinyTokenManager INSTANCE = null;
    /**
     * Built from the package name on first read, so the application must exist by then.
     */
    public static final Lazy permissionName = LazyFactory.create(() -> createPermissionName());
    public static boolean receiverRegistered;
    public static boolean tokenBound;
    public static boolean restartStarted;
    public static boolean timerFinished;
    public static Disposable timerDisposable;

    public static final void onAppForeground() {
        tryStart();
    }

    public static final void onAppLaunch() {
        tryStart();
    }

    public static final void onAppResume() {
        tryStart();
    }

    public static final void onAppBackground() {
        tryStart();
    }

    public static final void onDfmReady() {
        tryStart();
    }

    public static final String createPermissionName() {
        return AppEnvironment.getApplication().getPackageName() + ".permission.TINY_AUTO_UPDATE_STRATEGY";
    }

    public static final String getPermissionName() {
        return (String) permissionName.getValue();
    }

    public static final boolean hasPushToken() {
        return TinyPrefs.getPushRegisterToken().length() > 0;
    }

    /**
     * Only broadcasts with action tiny_receive_token_ready, sent by holders of the
     * package-specific permission, reach this receiver; with a null scheduler it runs on the main
     * thread.
     */
    public static final void registerTokenReceiver() {
        if (receiverRegistered) {
            return;
        }
        getPermissionName();
        receiverRegistered = true;
        Application application = AppEnvironment.getApplication();
        if (application != null) {
            application.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    AutoLogHelper.logComponentOnReceive(this, context, intent);
                    // A stored token is never overwritten, so a new one is taken only when none
                    // exists; tryStart runs again either way.
                    if (TextUtils.isEmpty(TinyPrefs.getPushRegisterToken()) && intent != null) {
                        String stringExtra = intent.getStringExtra("bindToken");
                        if (stringExtra != null) {
                            TinyPrefs.setPushRegisterToken(stringExtra);
                        }
                    }
                    TinyTokenManager.onAppResume();
                }
            }, new IntentFilter("tiny_receive_token_ready"), getPermissionName(), null);
        }
    }

    /**
     * Synchronized together with the restartStarted flag, so concurrent callers such as timer
     * callbacks and receiver callbacks trigger at most one restart.
     */
    public static final synchronized void startRestart() {
        if (!restartStarted) {
            restartStarted = true;
            Application application = AppEnvironment.getApplication();
            // Does not return on a device: the process ends.
            RestartHelper.restart(RestartHelper.INSTANCE, application, false, 2);
        }
    }

    /**
     * The checks run in order, and any failing gate returns silently; only a missing token leads
     * to waiting instead of restarting.
     */
    public static final void tryStart() {
        if (!TinyPrefs.isKillTimePullPushAb()) {
            return;
        }
        if (!TinySprKwaiActivityContext.getInstance().isInBackground()) {
            return;
        }
        if (!DfmManager.INSTANCE.isBasisReadyWithoutDex()) {
            return;
        }
        if (!hasPushToken()) {
            waitForToken();
            return;
        }
        startRestart();
    }

    // Binds the saved request token once, then waits 60 seconds before the restart may start.
    public static final void waitForToken() {
        if (timerFinished) {
            startRestart();
        } else if (timerDisposable != null) {
            // The timer is already running.
        } else {
            // The bind happens once per process; a null or empty request token skips the bind but
            // still counts as done.
            if (!tokenBound) {
                tokenBound = true;
                String requestToken = TinyPrefs.getRequestToken();
                if (requestToken != null && requestToken.length() > 0) {
                    PluginManager.get(PushTinyTaskPlugin.class).bindFirebaseToken(true, requestToken);
                }
            }
            // Example: a first call at 0 s with no token binds and starts the timer; calls before
            // 60 s take the running-timer branch and do nothing; after the tick, calls that reach
            // here restart at once.
            timerDisposable = Observable.timer(60L, TimeUnit.SECONDS).subscribeOn(BizScheduler.scheduler).subscribe(TimerTickConsumer.INSTANCE, TimerErrorConsumer.INSTANCE);
        }
    }
}
