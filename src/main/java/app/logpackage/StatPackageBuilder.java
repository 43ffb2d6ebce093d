package app.logpackage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import app.logging2.Metrics;
import app.logging2.Transferable;
import app.logging2.UserRouteTrace;

import app.log4.AppState;
import app.log4.LogUtilsKt;

import app.utils.CollectionUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.velbeno.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import app.statpackage.AdditionalSeqIdPackage;
import app.statpackage.AppInfo;
import app.statpackage.DeviceInfo;
import app.statpackage.IdentityPackage;
import app.statpackage.LocationInfo;
import app.statpackage.NetworkInfo;
import app.statpackage.StatPackage;
import app.statpackage.TimeInfo;

import app.pagestack.RouteActivity;
import app.pagestack.RouteItem;
import app.pagestack.RouteStack;
import app.pagestack.StackProvider;

import params.CommonParams;

import log.config.LogConfig;
import log.config.LogFeatureConfig;
import app.pair.Lazy;
import app.pair.LazyFactory;
import kotlin.text.StringsKt;

public final class StatPackageBuilder {
    public SeqIdGenerator seqIdGenerator;

    public final StackProvider stackProvider;
    public final boolean traceEnabled;
    public final Lazy deviceInfoLazy;
    public final LogFeatureConfig loggerSwitch;
    public final LogConfig logConfiguration;
    public String timeZoneName;
    public String ispName;
    public final AtomicInteger ispRetryCount;

    public StatPackageBuilder(LogConfig logConfig, Context context, StackProvider stackProvider, boolean traceEnabled) {
        logConfiguration = logConfig;
        this.stackProvider = stackProvider;
        this.traceEnabled = traceEnabled;
        LogFeatureConfig switchConfig = logConfiguration.getLoggerSwitch();
        loggerSwitch = switchConfig;
        this.deviceInfoLazy = LazyFactory.lazy(() -> createDeviceInfo());
        timeZoneName = "";
        ispName = "";
        ispRetryCount = new AtomicInteger();
        if (traceEnabled) {
            SeqIdGenerator seqIdGenerator = new SeqIdGenerator(context);
            this.seqIdGenerator = seqIdGenerator;
        }
    }

    public final DeviceInfo createDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        info.model = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        return info;
    }

    public final StatPackage buildBasicPackage(CommonParams message, String customType, boolean isVodStat) {
        return buildPackage$default(this, message, customType, isVodStat, false, 0.0f, 24);
    }

    public final void collectRouteTrace(RouteActivity trackActivity, List<Map<String, JsonElement>> completedList) {
        if (!traceEnabled || !loggerSwitch.isRouteTraceEnabled()) {
            return;
        }
        ImmutableList<RouteItem> childList = (trackActivity != null ? trackActivity.getChildren() : null);
        // a web page without child items carries its trace on the activity itself
        if ((childList == null || childList.isEmpty()) && isWebViewActivity(trackActivity)) {
            Transferable transferable = trackActivity != null ? trackActivity.getTransferable() : null;
            if (transferable != null && transferable.hasUserRouteTrace()) {
                ImmutableList<ImmutableMap<String, JsonElement>> attachments = transferable.getUserRouteTrace();
                if (attachments != null) {
                    completedList.addAll(attachments);
                }
            }
        } else {
            if (childList == null || childList.isEmpty()) {
                return;
            }
            for (RouteItem routeItem : childList) {
                Transferable transferable = routeItem.getTransferable();
                if (transferable != null && transferable.hasUserRouteTrace()) {
                    ImmutableList<ImmutableMap<String, JsonElement>> attachments = transferable.getUserRouteTrace();
                    if (attachments != null) {
                        completedList.addAll(attachments);
                    }
                }
            }
        }
    }

    public final String getTimeZoneName(TimeZone zone) {
        String name = "";
        if (zone != null) {
            try {
                String displayName = zone.getDisplayName(false, TimeZone.SHORT);
                if (displayName != null) {
                    name = displayName;
                }
            }
            catch (Throwable ignored) {
            }
        }
        return name;
    }

    public final boolean isWebViewActivity(RouteActivity activityInfo) {
        ComponentName componentName = activityInfo != null ? activityInfo.getComponentName() : null;
        if (componentName == null) {
            return false;
        }
        String shortClassName = componentName.getShortClassName();
        if (shortClassName != null) {
            return StringsKt.contains(shortClassName, "WebViewActivity", false);
        }
        return false;
    }

    public final String serializeUserRouteTrace(ImmutableList<ImmutableMap<String, JsonElement>> routeData) {
        if (!traceEnabled || !loggerSwitch.isRouteTraceEnabled()) {
            return "";
        }
        try {
            String json = "";
            if (routeData != null && !routeData.isEmpty()) {
                json = ((Gson) logConfiguration.getGsonProvider().invoke()).toJson(routeData);
            }
            return json;
        }
        catch (Throwable t) {
            LogUtilsKt.reportExceptionAlways(t, "failed to getUserRouteTraceString");
            return "";
        }
    }

    public final AdditionalSeqIdPackage buildAdditionalSeqId(String customType) {
        AdditionalSeqIdPackage info = new AdditionalSeqIdPackage();
        info.customType = customType;
        if (LogUtilsKt.isKnownEventName(customType)) {
            SeqIdGenerator generator = seqIdGenerator;
            info.customSeqId = generator != null ? generator.nextSeqId(customType) : 0L;
        }
        return info;
    }

    public final IdentityPackage buildIdentityInfo(boolean isFromAzeroth) {
        IdentityPackage info = new IdentityPackage();
        Number userId = logConfiguration.getUserId();
        info.userId = userId != null ? userId.longValue() : 0L;
        String deviceId = logConfiguration.getDeviceId();
        info.deviceId = deviceId != null ? deviceId : "";
        String userFlag = logConfiguration.getUserFlag();
        info.userFlag = userFlag != null ? userFlag : "";
        if (!isFromAzeroth) {
            String globalId = logConfiguration.getGlobalId();
            info.globalId = globalId != null ? globalId : "";
        }
        return info;
    }

    public final TimeInfo buildTimeInfo() {
        TimeInfo info = new TimeInfo();
        Long it = logConfiguration.getClientTimeDifference();
        if (it != null) {
            info.syncStatus = 1;
            info.clientTimeDifference = it;
        }
        if (timeZoneName == null || timeZoneName.length() == 0) {
            TimeZone zone = TimeZone.getDefault();
            String displayName = getTimeZoneName(zone);
            String zoneId = zone.getID();
            timeZoneName = displayName + ' ' + zoneId;
        }
        info.timeZone = timeZoneName;
        return info;
    }

    public final NetworkInfo buildNetworkInfo() {
        NetworkInfo info = new NetworkInfo();
        info.type = logConfiguration.getNetworkType();
        // the ISP lookup is retried at most five times
        if ((ispName == null || ispName.length() == 0) && ispRetryCount.get() < 5) {
            ispName = NetworkUtils.m();
            ispRetryCount.incrementAndGet();
        }
        info.isp = ispName != null ? ispName : "";
        return info;
    }

    public final DeviceInfo getDeviceInfo() {
        return (DeviceInfo) deviceInfoLazy.getValue();
    }

    public final LocationInfo buildLocationInfo() {
        LocationInfo info = new LocationInfo();
        Metrics it = logConfiguration.getLocation();
        if (it != null) {
            info.city = it.city != null ? it.city : "";
            info.country = it.country != null ? it.country : "";
            info.latitude = it.latitude;
            info.longitude = it.longitude;
            info.province = it.province != null ? it.province : "";
            info.street = it.street != null ? it.street : "";
            info.unnormalized = it.unnormalized != null ? it.unnormalized : "";
            info.county = it.county != null ? it.county : "";
        }
        return info;
    }

    public final AppInfo buildAppInfo(CommonParams message) {
        AppInfo info = new AppInfo();
        String versionName = logConfiguration.getVersionName();
        info.versionName = versionName != null ? versionName : "";
        info.versionCode = logConfiguration.getVersionCode();
        String channel = logConfiguration.getChannel();
        info.channel = channel != null ? channel : "";
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        info.language = language != null ? language : "";
        info.platform = logConfiguration.getPlatform();
        info.product = logConfiguration.getProduct();
        String packageName = logConfiguration.getPackageName();
        info.packageName = packageName != null ? packageName : "";
        info.buildType = logConfiguration.getBuildType();
        String container;
        if (message != null) {
            container = message.getContainer();
        } else {
            container = null;
        }
        info.container = container != null ? container : "";
        return info;
    }

    public final StatPackage buildPackage(CommonParams message, String customType, boolean isVodStat, boolean fixRatio, float ratio) {
        StatPackage info = new StatPackage();
        if (message != null) {
            String serviceName = message.getServiceName();
            info.serviceName = serviceName != null ? serviceName : "";
            String subBiz = message.getSubBiz();
            info.subBiz = subBiz != null ? subBiz : "";
            info.needEncrypt = message.isNeedEncrypt();
            String h5ExtraAttr = message.getH5ExtraAttr();
            info.h5ExtraAttr = h5ExtraAttr != null ? h5ExtraAttr : "";
        }
        JsonObject eventParams;
        boolean isFromAzeroth;
        if (message != null && (eventParams = message.getEventParams()) != null) {
            isFromAzeroth = eventParams.has("from_azeroth");
        } else {
            isFromAzeroth = false;
        }
        JsonObject globalAttr;
        if (message == null || (globalAttr = message.getEventParams()) == null) {
            globalAttr = new JsonObject();
        }
        globalAttr.addProperty("is_background", AppState.isBackground() ? 1 : 0);
        globalAttr.addProperty("device_persona_score", logConfiguration.getWelbeRiaScore());
        if (logConfiguration.isObiwanIoDisabled()) {
            globalAttr.addProperty("obiwan_io_disabled", 1);
        }
        CharSequence landId = logConfiguration.getLandId();
        if (landId != null && landId.length() != 0) {
            globalAttr.addProperty("land_id", logConfiguration.getLandId());
        }
        if (isVodStat) {
            String kchVersion = logConfiguration.getKhfKchVersion();
            globalAttr.addProperty("khf_kch_version", kchVersion != null ? kchVersion : "");
        }
        int tinyType = logConfiguration.getKwaiTinyType();
        if (tinyType != 0) {
            globalAttr.addProperty("kwai_tiny_type", tinyType);
        }
        if (fixRatio) {
            globalAttr.addProperty("ratio", ratio);
        }

        info.globalAttr = globalAttr.toString();
        info.identityPackage = buildIdentityInfo(isFromAzeroth);
        info.devicePackage = getDeviceInfo();
        info.appPackage = buildAppInfo(message);
        info.networkPackage = buildNetworkInfo();
        info.locationPackage = buildLocationInfo();
        info.timePackage = buildTimeInfo();
        if (traceEnabled && customType != null && customType.length() != 0) {
            info.additionalSeqIdPackage = buildAdditionalSeqId(customType);
        }
        return info;
    }

    // each set bit of the mask replaces the matching argument with its default
    public static StatPackage buildPackage$default(StatPackageBuilder builder, CommonParams message, String customType, boolean isVodStat, boolean fixRatio, float ratio, int mask) {
        if ((mask & '\u0001') != 0) {
            message = (CommonParams)null;
        }

        if ((mask & 2) != 0) {
            customType = (String)null;
        }

        if ((mask & 4) != 0) {
            isVodStat = false;
        }

        if ((mask & 8) != 0) {
            fixRatio = false;
        }

        if ((mask & 16) != 0) {
            ratio = 1.0F;
        }

        return builder.buildPackage(message, customType, isVodStat, fixRatio, ratio);
    }

    public final UserRouteTrace buildRouteTrace() {
        List completedList = new ArrayList();
        if (traceEnabled && loggerSwitch.isRouteTraceEnabled() && stackProvider.getActiveStack() != null) {
            RouteStack activeStack = stackProvider.getActiveStack();
            if (!CollectionUtils.isEmpty(activeStack.getActivities())) {
                RouteStack currentStack = stackProvider.getActiveStack();
                for (RouteActivity activity : currentStack.getActivities()) {
                    try {
                        collectRouteTrace(activity, completedList);
                    } catch (Throwable e) {
                        LogUtilsKt.reportExceptionAlways(e, "failed to getResultUserRouteTrace");
                    }
                }
            }

            // keep only the first and the last five entries
            if (completedList.size() > 10) {
                List result = new ArrayList();
                result.addAll(completedList.subList(0, 5));
                result.addAll(completedList.subList(completedList.size() - 5, completedList.size()));
                completedList = result;
            }
            return new UserRouteTrace(completedList);
        }

        return new UserRouteTrace(completedList);
    }
}
