/*
 * Handles the page-finished-loading signal from the H5 page. It passes the page's timestamp to the
 * launch tracker plugin, replies with a default result, and then schedules four delayed status
 * refreshes.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.feed.model.TimeStat;
import app.utils.LocaleUtils;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.utility.plugin.PluginManager;

public final class PageFinishLoadFunction extends BaseWebFunction<TimeStat> {
    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, TimeStat param, String callbackId) {
        ITinySprLaunchTrackerPlugin plugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
        long timestamp = 0L;
        // A missing param or timeStat reports 0. Non-numeric text makes Long.parseLong throw
        // NumberFormatException before any reply is sent.
        String stat = param == null ? null : param.timeStat;
        if (stat != null) {
            timestamp = Long.parseLong(stat);
        }
        plugin.onH5PageLoadFinish(timestamp);

        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);

        // The same status write is repeated at 50, 100, 200 and 500 ms, each through its own
        // singleton task, so later runs pick up status changes made after the earlier ones.
        LocaleUtils.postDelayed(PageFinishDelay50Task.INSTANCE, 50L);
        LocaleUtils.postDelayed(PageFinishDelay100Task.INSTANCE, 100L);
        LocaleUtils.postDelayed(PageFinishDelay200Task.INSTANCE, 200L);
        LocaleUtils.postDelayed(PageFinishDelay500Task.INSTANCE, 500L);
    }

    @Override
    public String commandName() {
        return "tinyOnPageFinishLoad";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
