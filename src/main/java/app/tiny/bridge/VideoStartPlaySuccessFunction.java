/*
 * Reports the first frame of the H5 video. It passes the page's timestamp to the launch tracker,
 * notifies PushTinyTaskPlugin, posts a TinyStartPlayEvent marked true, and then replies with a
 * default result.
 */
package app.tiny.bridge;

import androidx.fragment.app.FragmentActivity;

import app.bridge.BridgeResult;
import app.feed.model.TimeStat;
import app.utils.ActivityLifecycleHelper;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.drabelia.init.event.TinyStartPlayEvent;
import com.velbeno.utility.plugin.PluginManager;

public final class VideoStartPlaySuccessFunction extends BaseWebFunction<TimeStat> {
    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, TimeStat param, String callbackId) {
        ITinySprLaunchTrackerPlugin plugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
        long timestamp = 0L;
        // A missing param or timeStat reports 0. Non-numeric text throws from Long.parseLong, so
        // the plugins, the event and the reply are all skipped.
        String stat = param == null ? null : param.timeStat;
        if (stat != null) {
            timestamp = Long.parseLong(stat);
        }
        plugin.onH5VideoFirstFrame(timestamp);
        PluginManager.get(PushTinyTaskPlugin.class).onPWAFirstFrame();
        ActivityLifecycleHelper.getInstance().post(new TinyStartPlayEvent(true));
        BridgeResult r = BridgeResult.Companion.createDefault();
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public String commandName() {
        return "tinyOnVideoStartPlaySuccess";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
