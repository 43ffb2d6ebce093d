/*
 * Classifies how an activity was started and gathers the identifiers and statistics that go with
 * that launch. resolveLaunchType tests the intent in a fixed order: push server-key extras, the
 * push-dialog flag, the launcher category, a calling package other than this app, and finally a
 * send or view action or raw data. It returns a CommandKey whose type and detail describe the
 * first match. The push helpers read a direct intent extra first and then an entry of the server
 * key string, logging an APM exception when neither has a value. buildLaunchExtraInfo collects
 * share, activity or tag fields from a URL, the intent data or an extra for the launch event.
 */
package app.launch;

import json.EventParams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import app.util.StringChecks;

import com.velbeno.drabelia.api.log.ICoreAnalysisPlugin;
import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.utils.IntentExtras;
import app.util.UriUtils;

import java.util.Set;

import app.command.CommandKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.push.PushLaunchState;

/**
 * All members are static and the class keeps no fields, so results depend only on the arguments
 * and the PushLaunchState flag.
 */
public final class LaunchIntentParser {

    /**
     * Returns the first non-empty of three candidates: the message_id extra, the message_id entry
     * of the push server key, then the id extra. A null activity or intent yields an empty string.
     */
    public static final String getPushMessageId(Activity activity) {
        String result = "";
        if (!(activity == null || activity.getIntent() == null)) {
            String stringExtra = IntentExtras.getStringExtra(activity.getIntent(), "message_id");
            if (!StringChecks.isNotEmpty(stringExtra)) {
                // The server key is read only when the direct extra is empty, so a message_id
                // extra skips the server-key lookup entirely.
                String pushServerKey = getPushServerKey(activity.getIntent());
                if (StringChecks.isNotEmpty(pushServerKey)) {
                    stringExtra = StringChecks.getJsonString(pushServerKey, "message_id");
                }
                if (!StringChecks.isNotEmpty(stringExtra)) {
                    stringExtra = IntentExtras.getStringExtra(activity.getIntent(), "id");
                    if (!StringChecks.isNotEmpty(stringExtra)) {
                        // All three candidates were empty, so the server key is logged for
                        // diagnosis and the method falls through to return an empty string.
                        PluginManager.get(ILogPlugin.class).logApmException("launch from push but push_id is null, serverKey is: " + pushServerKey);
                    } else {
                        return stringExtra;
                    }
                } else {
                    return stringExtra;
                }
            } else {
                return stringExtra;
            }
        }
        return result;
    }

    /**
     * Prefers a non-empty server_key extra and falls back to key_push_server_key. A null intent or
     * a null fallback extra gives an empty string.
     */
    public static final String getPushServerKey(Intent intent) {
        String result = "";
        if (intent == null) {
            return result;
        }
        String serverKey = IntentExtras.getStringExtra(intent, "server_key");
        if (StringChecks.isNotEmpty(serverKey)) {
            return serverKey;
        }
        String pushServerKey = IntentExtras.getStringExtra(intent, "key_push_server_key");
        if (pushServerKey != null) {
            result = pushServerKey;
        }
        return result;
    }

    /**
     * A push launch is an intent with either server-key extra. The launch_source_invalid check
     * comes first, so an intent flagged by consumeLaunchIntent no longer counts as a push even
     * though its extras remain.
     */
    public static final boolean isPushLaunch(Intent intent) {
        boolean hasServerKey = false;
        if (IntentExtras.getBooleanExtra(intent, "launch_source_invalid", false)) {
            return false;
        }
        if (IntentExtras.hasExtra(intent, "server_key") || IntentExtras.hasExtra(intent, "key_push_server_key")) {
            hasServerKey = true;
        }
        return hasServerKey;
    }

    /**
     * Order decides the result: a push intent that also has fromPushDialog or the launcher
     * category is still type 6. For example, a VIEW intent started by another app's package
     * returns type 5 with that package, not type 4, because the calling-package test runs first.
     */
    public static final CommandKey resolveLaunchType(Activity activity) {
        if ((activity == null ? null : activity.getIntent()) == null) {
            // A missing activity or intent yields type 0 with a fixed message as detail.
            return new CommandKey(0, "Intent is null.");
        }
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        String rawData = null;
        String uri = data == null ? null : data.toString();
        // rawData stays null unless key_raw_data is present; the data URI string is then the other
        // candidate passed to firstNonEmpty.
        if (IntentExtras.hasExtra(intent, "key_raw_data")) {
            rawData = IntentExtras.getStringExtra(intent, "key_raw_data");
        }
        if (isPushLaunch(intent)) {
            String pushServerKey = getPushServerKey(intent);
            EventParams eventParams = new EventParams();
            // The channel and uri become the detail as the string form of one EventParams. A null
            // channel is replaced with "unknown channel" and a null uri with an empty string, so
            // both keys are always written.
            String pushChannel = getPushChannel(intent, pushServerKey);
            if (pushChannel == null) {
                pushChannel = "unknown channel";
            }
            eventParams.putString("channel", pushChannel);
            String resolveUri = resolveUri(intent, pushServerKey, uri);
            if (resolveUri == null) {
                resolveUri = "";
            }
            eventParams.putString("uri", resolveUri);
            String channelInfo = eventParams.toString();
            return new CommandKey(6, channelInfo);
        } else if (isFromPushDialog(intent)) {
            return new CommandKey(2, StringChecks.firstNonEmpty(rawData, uri));
        } else {
            Set<String> categories = intent.getCategories();
            if (categories == null ? false : categories.contains("android.intent.category.LAUNCHER")) {
                // A launcher category returns type 1 with no detail, before the calling package is
                // consulted.
                return new CommandKey(1, null);
            }
            String callingPackage = activity.getCallingPackage();
            // A calling package equal to this app's own package name is ignored, so self-started
            // activities fall through to the external and default checks.
            if (StringChecks.isNotEmpty(callingPackage) && !isSameAppPackage(activity, callingPackage)) {
                return new CommandKey(5, callingPackage);
            }
            if (isExternalLaunch(intent, rawData)) {
                return new CommandKey(4, StringChecks.firstNonEmpty(rawData, uri));
            }
            // Anything unmatched falls back to type 1, the same result as a launcher start.
            return new CommandKey(1, null);
        }
    }

    public static final boolean isFromPushDialog(Intent intent) {
        return IntentExtras.hasExtra(intent, "fromPushDialog");
    }

    /**
     * Uses the same two-step lookup as the message id: the provider extra, then the provider entry
     * of the server key. When both are empty it logs an APM exception and returns null, which
     * resolveLaunchType replaces with "unknown channel".
     */
    public static final String getPushChannel(Intent intent, String pushServerKey) {
        String stringExtra = IntentExtras.getStringExtra(intent, "provider");
        if (!StringChecks.isNotEmpty(stringExtra)) {
            if (StringChecks.isNotEmpty(pushServerKey)) {
                stringExtra = StringChecks.getJsonString(pushServerKey, "provider");
            }
            if (StringChecks.isNotEmpty(stringExtra)) {
                return stringExtra;
            }
            PluginManager.get(ILogPlugin.class).logApmException("launch from push but push_channel is null, serverKey is: " + (pushServerKey == null ? "" : pushServerKey));
            return null;
        }
        return stringExtra;
    }

    /**
     * Returns true for a SEND or VIEW action, or for non-empty raw data under any action. intent
     * must be non-null because its action is read directly.
     */
    public static final boolean isExternalLaunch(Intent intent, String rawData) {
        if (Intrinsics.areEqual("android.intent.action.SEND", intent.getAction()) || Intrinsics.areEqual("android.intent.action.VIEW", intent.getAction())) {
            return true;
        }
        if (StringChecks.isNotEmpty(rawData)) {
            return true;
        }
        return false;
    }

    /**
     * Compares with the application context's package name. With a null context or application
     * context, the own name is null, so the result is true only if packageName is also null.
     */
    public static final boolean isSameAppPackage(Context context, String packageName) {
        Context applicationContext;
        String ownPackageName = null;
        if (!(context == null || (applicationContext = context.getApplicationContext()) == null)) {
            ownPackageName = applicationContext.getPackageName();
        }
        return Intrinsics.areEqual(ownPackageName, packageName);
    }

    public static final String resolveUri(Intent intent, String pushServerKey, String dataUri) {
        String stringExtra = IntentExtras.getStringExtra(intent, "uri");
        if (StringChecks.isNotEmpty(stringExtra)) {
            return stringExtra;
        }
        if (StringChecks.isNotEmpty(pushServerKey)) {
            stringExtra = StringChecks.getJsonString(pushServerKey, "deeplink");
        }
        if (StringChecks.isNotEmpty(stringExtra)) {
            return stringExtra;
        }
        if (StringChecks.isNotEmpty(dataUri)) {
            return dataUri;
        }
        return null;
    }

    /**
     * Always sets is_new to 1, and adds launch_from_push only when PushLaunchState.launchFromPush
     * is set. The remaining fields come from at most one source: a share link, else hierarchical
     * intent data, else an activity_name extra. The core analysis plugin can then add its own
     * fields before the string form is returned.
     */
    public static final String buildLaunchExtraInfo(Activity activity, CommandKey commandKey, boolean cold, String url) {
        EventParams eventParams = new EventParams();
        eventParams.putInt("is_new", 1);
        if (PushLaunchState.launchFromPush) {
            eventParams.putBoolean("launch_from_push", Boolean.TRUE);
        }
        Intent intent;
        if (activity == null) {
            intent = null;
        } else {
            intent = activity.getIntent();
        }
        Uri data;
        if (intent == null) {
            data = null;
        } else {
            data = intent.getData();
        }
        Uri parsedUrl;
        if (StringChecks.isNotEmpty(url)) {
            parsedUrl = Uri.parse(url);
        } else {
            parsedUrl = null;
        }
        // A share URL must be a network URL with a non-empty share_id query parameter.
        boolean isShareUrl = StringChecks.isNotEmpty(url) && URLUtil.isNetworkUrl(url) && StringChecks.isNotEmpty(UriUtils.getQueryParam(parsedUrl, "share_id"));
        boolean hasTargetUrl;
        if (url != null) {
            // This is a case-sensitive substring test on the whole URL, so "target_url" anywhere
            // in it counts, not only as a parameter name.
            hasTargetUrl = StringsKt.contains(url, "target_url", false);
        } else {
            hasTargetUrl = false;
        }
        // A share link carries the sharer itself or wrapped in its target_url parameter.
        Uri shareUri = null;
        // When both flags hold, the URL itself is used rather than its target_url parameter.
        if (!(url == null || url.length() == 0)) {
            if (isShareUrl) {
                shareUri = parsedUrl;
            } else if (hasTargetUrl) {
                shareUri = Uri.parse(UriUtils.getQueryParam(parsedUrl, "target_url"));
            }
        }
        if (shareUri != null && (isShareUrl || hasTargetUrl)) {
            String shareUserId = UriUtils.getQueryParam(shareUri, "share_uid");
            // share_uid is preferred; sharer_uid is read only when share_uid is empty.
            if (shareUserId.length() == 0) {
                shareUserId = UriUtils.getQueryParam(shareUri, "sharer_uid");
            }
            if (StringChecks.isNotEmpty(shareUserId)) {
                eventParams.putString("shareUserId", shareUserId);
            }
            String shareId = UriUtils.getQueryParam(shareUri, "share_id");
            if (StringChecks.isNotEmpty(shareId)) {
                eventParams.putString("share_id", shareId);
            }
        } else if (data != null && data.isHierarchical()) {
            // Reached only when no share link was found and the intent's data URI is hierarchical.
            String activityName = UriUtils.getQueryParam(data, "activity_name");
            if (StringChecks.isNotEmpty(activityName)) {
                eventParams.putString("activityName", activityName);
            }
            String activityId = UriUtils.getQueryParam(data, "activity_id");
            if (StringChecks.isNotEmpty(activityId)) {
                eventParams.putString("activityId", activityId);
            }
            String shareUserId = UriUtils.getQueryParam(data, "share_user_id");
            if (StringChecks.isNotEmpty(shareUserId)) {
                eventParams.putString("shareUserId", shareUserId);
            }
            // source is the activity's Class.toString with every "Activity" removed. For example,
            // "class app.MainActivity" becomes "class app.Main".
            eventParams.putString("source", StringsKt.replace(activity.getClass().toString(), "Activity", "", false));
            String launchSource = UriUtils.getQueryParam(data, "launch_source");
            if (StringChecks.isNotEmpty(launchSource)) {
                eventParams.putString("launchSource", launchSource);
                // launch_source is compared ignoring case: PROFILE adds authorId, TAG adds the tag
                // fields, and other values add nothing more.
                if (StringsKt.equals(launchSource, "PROFILE", true)) {
                    String authorId = UriUtils.getQueryParam(data, "author_id");
                    if (StringChecks.isNotEmpty(authorId)) {
                        eventParams.putString("authorId", authorId);
                    }
                } else if (StringsKt.equals(launchSource, "TAG", true)) {
                    String tagType = UriUtils.getQueryParam(data, "tag_type");
                    if (StringChecks.isNotEmpty(tagType)) {
                        eventParams.putString("tagType", tagType);
                    }
                    String tagName = UriUtils.getQueryParam(data, "tag_name");
                    if (StringChecks.isNotEmpty(tagName)) {
                        eventParams.putString("tagName", tagName);
                    }
                    // tag_id is skipped when the tag type is "topic", compared ignoring case.
                    if (!StringsKt.equals(tagType, "topic", true)) {
                        String tagId = UriUtils.getQueryParam(data, "tag_id");
                        if (StringChecks.isNotEmpty(tagId)) {
                            eventParams.putString("tagId", tagId);
                        }
                    }
                }
            }
        } else if (intent != null && IntentExtras.hasExtra(intent, "activity_name")) {
            // Used only when there is neither a share link nor hierarchical data.
            String activityName = IntentExtras.getStringExtra(intent, "activity_name");
            if (StringChecks.isNotEmpty(activityName)) {
                eventParams.putString("activityName", activityName);
            }
        }
        // commandKey must be non-null because its type is read here.
        PluginManager.get(ICoreAnalysisPlugin.class).buildLaunchEventExtraInfo(eventParams, commandKey.getType(), cold, url);
        return eventParams.toString();
    }
}
