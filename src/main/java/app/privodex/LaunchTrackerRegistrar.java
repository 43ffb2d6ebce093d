/*
 * Registers with PluginConfig a factory for the ITinySprLaunchTrackerPlugin type, passing 1; the
 * factory's newInstance builds a fresh TinySprLaunchTrackerImpl on each call.
 */
package app.privodex;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.launch.log.TinySprLaunchTrackerImpl;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class LaunchTrackerRegistrar extends PluginFactory<TinySprLaunchTrackerImpl> {

    public static final void register() {
        PluginConfig.register(ITinySprLaunchTrackerPlugin.class, new LaunchTrackerRegistrar(), 1);
    }

    @Override
    public TinySprLaunchTrackerImpl newInstance() {
        return new TinySprLaunchTrackerImpl();
    }
}
