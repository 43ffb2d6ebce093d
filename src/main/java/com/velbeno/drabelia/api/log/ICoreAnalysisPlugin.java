/*
 * Declares a plugin contract for core analytics: reporting an app usage stat event with its
 * parameters and context, a follow-up call carrying a duration, two A/B switch queries, looking up
 * an activity's target URL, and adding extra launch-event info built from a type, a hot-start flag
 * and that URL.
 */
package com.velbeno.drabelia.api.log;

import json.EventParams;

import android.app.Activity;
import android.content.Context;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.utility.plugin.Plugin;

public interface ICoreAnalysisPlugin extends Plugin {
    /**
     * 发送App运行事件
     */
    void onReportAppUsageEvent(ClientStat.AppUsageStatEvent appUsageStatEvent, EventParams eventParams, Context context);

    void afterReportAppUsageEvent(long duration);

    boolean enableCancelLastDFMSessionAb();

    boolean enableNewDeviceUseApmAb();

    String getTargetUrl(Activity activity);

    void buildLaunchEventExtraInfo(EventParams eventParams, int type, boolean isHotStart, String targetUrl);
}
