/*
 * Builds the upload URL for a log endpoint and can send it to a debug host instead. That host
 * lives in the volatile debugUrl field. It can be set from a stored preference, a broadcast, an
 * event-bus event, or cleared after a failed request. Subclasses supply the base path and a hook
 * for when the debug host cannot be parsed. It also has helpers for the local start of today and
 * for a delayed launch-event report.
 */
package app.debuglog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import app.common.ReceiverUtils;
import app.common.TinyPrefs;

import com.google.gson.Gson;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.events.LogDebugUrlEvent;
import com.velbeno.utility.TextUtils;

import app.utils.IntentExtras;
import app.utils.StringUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.system.AppEnvironment;

import app.route3.UrlRoute;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.log.HttpClientFactory;

import app.log3.Analytics;

import org.greenrobot.eventbus.Subscribe;

import net.ellazo.GsonHolder;

import app.config.TinyRouterManager;

import trace.TraceContext;

import app.util.ValueDispatch;

import response.ResultResponse;

public abstract class BaseLogUploader {

    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public final UrlRoute getLogType() {
        return UrlRoute.ULOG;
    }

    public static final List<String> DEFAULT_HOSTS = Collections.singletonList("https://data-track.example");

    /**
     * Gson comes from the shared holder and the OkHttp client from the factory, each once per
     * instance.
     */
    public final Gson gson = GsonHolder.INSTANCE.getGson();

    public final OkHttpClient httpClient = HttpClientFactory.create();

    /**
     * Volatile because the broadcast receiver, the event handler and the cleanup method can write
     * it on other threads than the one building URLs; readers copy it to a local first.
     */
    public volatile String debugUrl;

    public int pendingCount;

    /**
     * All debug-host setup runs only when tracing is enabled; otherwise debugUrl stays null and
     * uploads use the routed URL.
     */
    public BaseLogUploader() {
        if (TraceContext.isEnabled()) {
            ValueDispatch.offer(this);
            // The switch receiver is registered only outside the main process, and any failure
            // while registering is swallowed so construction still completes.
            if (!AppEnvironment.isMainProcess) {
                try {
                    // Lets the debug host be switched at runtime by broadcast.
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            AutoLogHelper.logComponentOnReceive(this, context, intent);
                            String requestUrl = IntentExtras.getStringExtra(intent, "key_debug_log_request_url");
                            if ((!TextUtils.isEmpty(requestUrl))) {
                                debugUrl = requestUrl;
                            }
                        }
                    };
                    Context appContext = AppEnvironment.getApplication();
                    IntentFilter filter = new IntentFilter("logging.intent.action.DEBUG_HOST_SWITCH_NOTIFICATION");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 a runtime receiver must declare its export state; here it is
                        // registered as not exported.
                        appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        ReceiverUtils.registerReceiver(appContext, receiver, filter);
                    }
                } catch (Throwable ignored) {
                }
            }
            // Read after the receiver is set up, so a stored value wins at construction time. A
            // value cleared earlier is stored as "", which becomes debugUrl but counts as empty
            // when URLs are built.
            String storedDebugUrl = TinyPrefs.getStringPref("DebugLoggerConfig", null);
            if ((storedDebugUrl != null)) {
                this.debugUrl = storedDebugUrl;
            }
        }
    }

    /**
     * Midnight of the current day in the device's default time zone, since Calendar.getInstance
     * starts from the current moment.
     */
    public final Date getStartOfToday() {
        return getDate(0, 0, 0, 0);
    }

    private Date getDate(int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    /**
     * Event-bus handler; null events and empty URLs are ignored so they cannot erase a host
     * already set.
     */
    @Subscribe
    public void onEvent(LogDebugUrlEvent logDebugUrlEvent) {
        if ((logDebugUrlEvent != null) && (!TextUtils.isEmpty(logDebugUrlEvent.getUrl()))) {
            this.debugUrl = logDebugUrlEvent.getUrl();
        }
    }

    public abstract String getBasePath();

    public abstract String onDebugUrlInvalid();

    /**
     * With no debug host it returns the routed prefix plus base path. Otherwise it keeps only that
     * URL's path segments and appends them to the debug host. For example, a routed path /a/b with
     * a valid debug host H gives H/a/b. If the host fails to parse, the hook is called and the
     * routed URL is used.
     */
    public String buildUploadUrl() {
        String basePrefix = TinyRouterManager.INSTANCE.buildUrlPrefix(getLogType());
        String basePath = getBasePath();
        String ulogUrl = (basePrefix + basePath);
        // Single read of the volatile field so the check and the parse see the same value.
        String currentDebugUrl = this.debugUrl;
        if (TextUtils.isEmpty(currentDebugUrl)) {
            return nullToEmpty(ulogUrl);
        }
        // Moves the upload path onto the debug host.
        Uri uri = Uri.parse(ulogUrl);
        HttpUrl parsedUrl = HttpUrl.parse(currentDebugUrl);
        if (parsedUrl != null) {
            String httpUrl = parsedUrl.newBuilder().addPathSegments(StringUtils.joinTokens("/", uri.getPathSegments())).toString();
            return nullToEmpty(httpUrl);
        }
        onDebugUrlInvalid();
        return nullToEmpty(ulogUrl);
    }

    /**
     * Turns any value TextUtils.isEmpty reports as empty, including null, into "", so callers
     * never get null.
     */
    public final String nullToEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Drops the debug host only when this request went to it and a non-null response says it was
     * not connected. The cleared value is also persisted as "" so later instances start without
     * it. A null response leaves everything as it is.
     */
    public void clearDebugUrlIfDisconnected(Request request, ResultResponse resultResponse) {
        String currentDebugUrl = this.debugUrl;
        if (TextUtils.isEmpty(currentDebugUrl)) {
            return;
        }
        if (request.url().toString().startsWith(currentDebugUrl)) {
            if ((resultResponse != null) && (!resultResponse.mConnected)) {
                this.debugUrl = null;
                TinyPrefs.putStringPref("DebugLoggerConfig", "");
            }
        }
    }

    /**
     * Reports only when all three hold: currentTime is before intervalMillis, the wall clock is
     * more than two minutes past intervalMillis, and launchEvent equals "launchEvent". For
     * example, with intervalMillis 1,000,000 and currentTime 500,000, it fires only once
     * System.currentTimeMillis() exceeds 1,120,000.
     */
    public final void reportLateLaunchEvent(ClientLog.ReportEvent reportEvent, long currentTime, long intervalMillis, String launchEvent) {
        if (currentTime < intervalMillis) {
            long afterIntervalTime = (intervalMillis + 120000L);
            if (System.currentTimeMillis() > afterIntervalTime) {
                if ("launchEvent".equals(launchEvent)) {
                    Analytics.INSTANCE.reportEvent(reportEvent, launchEvent);
                }
            }
        }
    }

}
