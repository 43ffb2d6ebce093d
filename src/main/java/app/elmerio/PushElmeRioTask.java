/*
 * Delegates its body to PushTinyTaskPlugin.executeInner. It runs on the main thread only in the
 * push process. Elsewhere the base rules run it off the main thread with no barriers.
 */
package app.elmerio;

import app.system.AppEnvironment;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.utility.plugin.PluginManager;

public final class PushElmeRioTask extends BaseInitTask {
    public static final PushElmeRioTask INSTANCE = new PushElmeRioTask();

    @Override
    public boolean runOnMainThread() {
        return AppEnvironment.isPushProcess;
    }

    @Override
    public void executeInner() {
        PushTinyTaskPlugin plugin = PluginManager.get(PushTinyTaskPlugin.class);
        plugin.executeInner();
    }

    @Override
    public String getName() {
        return "PushElmeRioTask";
    }
}
