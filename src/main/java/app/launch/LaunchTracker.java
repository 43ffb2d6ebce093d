/*
 * Decides when an activity start counts as an app launch and reports it. onActivityLaunch ignores
 * UriRouterActivity and classifies every other start with LaunchIntentParser. It reports a cold
 * launch on the first call, and a warm one only after at least 30 seconds in the background. It
 * then consumes the intent so the same intent is not classified as a push or raw-data launch
 * again. Reporting builds AppLaunchParams, stores its fields in launchExtras for getLaunchExtras,
 * and sends a LaunchEvent through the analytics logger. The static fields hold the launch state
 * shared across these calls.
 */
package app.launch;

import json.EventParams;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import app.common.RouterParamsBuilder;

import com.dalrario.oversea.platform.router.ui.UriRouterActivity;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.drabelia.api.log.ICoreAnalysisPlugin;
import com.velbeno.drabelia.init.event.BroadcastLaunchHappenedEvent;
import com.velbeno.drabelia.ioc.IUGReviewPlugin;
import com.velbeno.drabelia.obiwan.plugin.IObiwanLogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.utils.ActivityLifecycleHelper;
import app.utils.IntentExtras;

import app.command.CommandKey;

import kotlin.jvm.internal.Intrinsics;

import app.log3.AppLogger;
import app.log3.Analytics;

import app.log4.EnumConverter;

public final class LaunchTracker {
    /**
     * Elapsed-realtime timestamp of the latest markBackground call, reset to 0 by
     * clearBackgroundTime once in the foreground.
     */
    public static long backgroundTime;
    /**
     * True until the first non-router activity launch has been reported as cold.
     */
    public static boolean firstLaunch = true;
    /**
     * Fields of the last built AppLaunchParams plus pushServerKey, replaced on each
     * buildLaunchParams call.
     */
    public static EventParams launchExtras;
    /**
     * CommandKey type of the most recent non-router activity start, updated even when no event is
     * reported.
     */
    public static int launchSource;
    /**
     * Set by markBackground and cleared by markForeground. clearBackgroundTime resets the
     * timestamp only while this is false.
     */
    public static boolean inBackground;

    /**
     * Value object for one launch report; equals compares all six fields, and hashCode combines
     * the same six so equal instances hash alike.
     */
    public static final class AppLaunchParams {
        public final boolean cold;
        public final String detail;
        public final String extraStatInfo;
        public final String pushId;
        public final int source;
        public final String target;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppLaunchParams)) {
                return false;
            }
            AppLaunchParams appLaunchParams = (AppLaunchParams) obj;
            if (this.cold != appLaunchParams.cold) {
                return false;
            }
            if (!Intrinsics.areEqual(this.target, appLaunchParams.target)) {
                return false;
            }
            if (this.source != appLaunchParams.source) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detail, appLaunchParams.detail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pushId, appLaunchParams.pushId)) {
                return false;
            }
            return Intrinsics.areEqual(this.extraStatInfo, appLaunchParams.extraStatInfo);
        }

        @Override
        public String toString() {
            return "AppLaunchParams(cold=" + this.cold + ", target=" + this.target + ", source=" + this.source + ", detail=" + this.detail + ", pushId=" + this.pushId + ", extraStatInfo=" + this.extraStatInfo + ')';
        }

        @Override
        public int hashCode() {
            boolean coldFlag = this.cold;
            if (coldFlag) {
                coldFlag = true;
            }
            return ((((((((((coldFlag ? 1 : 0) * 31) + this.target.hashCode()) * 31) + this.source) * 31) + this.detail.hashCode()) * 31) + this.pushId.hashCode()) * 31) + this.extraStatInfo.hashCode();
        }

        public AppLaunchParams(boolean cold, String target, int source, String detail, String pushId, String extraStatInfo) {
            this.cold = cold;
            this.target = target;
            this.source = source;
            this.detail = detail;
            this.pushId = pushId;
            this.extraStatInfo = extraStatInfo;
        }

        public final String getDetail() {
            return this.detail;
        }

        public final String getExtraStatInfo() {
            return this.extraStatInfo;
        }

        public final String getPushId() {
            return this.pushId;
        }

        public final int getSource() {
            return this.source;
        }

        public final String getTarget() {
            return this.target;
        }

        public final boolean isCold() {
            return this.cold;
        }
    }

    /**
     * Builds a new EventParams with only launchSource and pushServerKey taken from the last
     * launch, or an empty one before any launch is built. Changes to the result do not touch
     * launchExtras.
     */
    public static final EventParams getLaunchExtras() {
        EventParams eventParams = new EventParams();
        EventParams lastExtras = launchExtras;
        if (lastExtras != null) {
            eventParams.put("launchSource", lastExtras.getString("launchSource"));
            eventParams.put("pushServerKey", lastExtras.getString("pushServerKey"));
        }
        return eventParams;
    }

    /**
     * The timestamp is refreshed on every call, even when already in the background, so the
     * 30-second gap counts from the latest call.
     */
    public static final void markBackground() {
        if (!inBackground) {
            inBackground = true;
        }
        backgroundTime = SystemClock.elapsedRealtime();
    }

    public static final void markForeground() {
        if (inBackground) {
            inBackground = false;
        }
    }

    /**
     * Clears the timestamp only in the foreground, so a background period still in progress keeps
     * its start time.
     */
    public static final void clearBackgroundTime() {
        if (backgroundTime != 0 && !inBackground) {
            backgroundTime = 0;
        }
    }

    public static final void onActivityLaunch(Activity activity) {
        if (!(activity instanceof UriRouterActivity)) {
            // The type is resolved before consumeLaunchIntent runs, so it still reflects the
            // original extras.
            CommandKey resolveLaunchType = LaunchIntentParser.resolveLaunchType(activity);
            launchSource = resolveLaunchType.getType();
            if (firstLaunch) {
                // The report runs before consumeLaunchIntent because buildLaunchParams resolves
                // the type again and must still see the unconsumed intent.
                reportLaunchEvent(activity, true);
                firstLaunch = false;
                clearBackgroundTime();
                consumeLaunchIntent(activity);
                ActivityLifecycleHelper.getInstance().post(new BroadcastLaunchHappenedEvent(launchSource, true));
                return;
            } else if (backgroundTime != 0) {
                // A warm launch is reported only after at least 30 seconds in the background.
                if (SystemClock.elapsedRealtime() - backgroundTime >= 30000) {
                    reportLaunchEvent(activity, false);
                }
                // The warm broadcast is posted whenever a background timestamp exists, even if the
                // report was skipped. Example: returning after 12 seconds posts the broadcast but
                // reports nothing.
                ActivityLifecycleHelper.getInstance().post(new BroadcastLaunchHappenedEvent(launchSource, false));
            }
            // With no timestamp, as on a plain activity switch, only the reset and the consumption
            // happen.
            clearBackgroundTime();
            consumeLaunchIntent(activity);
        }
    }

    // Marks the launch intent as handled so it is not counted as a launch source again.
    public static final void consumeLaunchIntent(Activity activity) {
        if (!(activity == null || activity.getIntent() == null)) {
            // Raw data is removed instead of setting the flag, so on a later pass the intent is no
            // longer external because of raw data. The flag is set only on a later call that finds
            // no raw data.
            if (IntentExtras.hasExtra(activity.getIntent(), "key_raw_data")) {
                activity.getIntent().removeExtra("key_raw_data");
                return;
            }
            boolean booleanExtra = IntentExtras.getBooleanExtra(activity.getIntent(), "launch_source_invalid", false);
            if (!booleanExtra) {
                // Once set, isPushLaunch returns false for this intent. Any exception while
                // writing the extra is swallowed.
                try {
                    activity.getIntent().putExtra("launch_source_invalid", true);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Resolves the launch type again instead of reusing launchSource. It reads the push message id
     * only for type 6 and the server key only for push intents, and passes the detail to
     * buildLaunchExtraInfo as the URL only for type 4. A null target URL or detail becomes an
     * empty string. As a side effect, it replaces launchExtras.
     */
    public static final AppLaunchParams buildLaunchParams(Activity activity, boolean cold) {
        String pushId;
        CommandKey resolveLaunchType = LaunchIntentParser.resolveLaunchType(activity);
        if (resolveLaunchType.getType() == 6) {
            pushId = LaunchIntentParser.getPushMessageId(activity);
        } else {
            pushId = "";
        }
        Intent intent = null;
        if (activity != null) {
            intent = activity.getIntent();
        }
        String pushServerKey;
        if (intent != null && LaunchIntentParser.isPushLaunch(intent)) {
            pushServerKey = LaunchIntentParser.getPushServerKey(intent);
        } else {
            pushServerKey = "";
        }
        String targetUrl = PluginManager.get(ICoreAnalysisPlugin.class).getTargetUrl(activity);
        String detail = resolveLaunchType.getDetail();
        AppLaunchParams appLaunchParams = new AppLaunchParams(cold, targetUrl == null ? "" : targetUrl, resolveLaunchType.getType(), detail == null ? "" : detail, pushId, LaunchIntentParser.buildLaunchExtraInfo(activity, resolveLaunchType, cold, resolveLaunchType.getType() == 4 ? resolveLaunchType.getDetail() : null));
        EventParams eventParams = new EventParams();
        eventParams.putBoolean("cold", appLaunchParams.isCold());
        eventParams.putString("pushServerKey", pushServerKey);
        eventParams.putInt("launchSource", appLaunchParams.getSource());
        eventParams.putString("target", appLaunchParams.getTarget());
        eventParams.putString("launchDetail", appLaunchParams.getDetail());
        eventParams.putString("extraStatInfo", appLaunchParams.getExtraStatInfo());
        launchExtras = eventParams;
        return appLaunchParams;
    }

    /**
     * Copies the built params into a LaunchEvent and builds a status string from cold, the source
     * enum and the detail. That string and the event go to logStatus and logError, and the review
     * plugin's onLaunch runs before logLaunch receives the event.
     */
    public static final void reportLaunchEvent(Activity activity, boolean cold) {
        AppLaunchParams buildLaunchParams = buildLaunchParams(activity, cold);
        ClientEvent.LaunchEvent launchEvent = new ClientEvent.LaunchEvent();
        launchEvent.cold = buildLaunchParams.isCold();
        launchEvent.target = buildLaunchParams.getTarget();
        launchEvent.source = buildLaunchParams.getSource();
        launchEvent.detail = buildLaunchParams.getDetail();
        launchEvent.pushId = buildLaunchParams.getPushId();
        launchEvent.extraStatInfo = buildLaunchParams.getExtraStatInfo();
        RouterParamsBuilder create = RouterParamsBuilder.create();
        create.putBoolean("cold", launchEvent.cold);
        // The int source is converted to the SourceType enum before it is written.
        create.put("source", EnumConverter.toEnum(ClientEvent.LaunchEvent.SourceType.class, launchEvent.source));
        String detail = launchEvent.detail;
        if (detail == null) {
            detail = "";
        }
        create.put("detail", detail);
        String build = create.build();
        AppLogger logger = Analytics.logger;
        logger.logStatus(14, build, "launchEvent", launchEvent);
        logger.logError(14, build, "launchEvent", launchEvent);
        PluginManager.get(IObiwanLogPlugin.class).i("Logging", "report launch_event, typeSource = " + build);
        PluginManager.get(IUGReviewPlugin.class).onLaunch();
        logger.logLaunch(launchEvent);
    }
}
