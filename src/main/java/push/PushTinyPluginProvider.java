/*
 * Factory that registers PushTinyPluginImpl with PluginConfig as the implementation of
 * PushTinyTaskPlugin; newInstance builds a fresh object on each call.
 */
package push;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.drabelia.tiny.push.PushTinyPluginImpl;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class PushTinyPluginProvider extends PluginFactory<PushTinyPluginImpl> {
    @Override
    public PushTinyPluginImpl newInstance() {
        return new PushTinyPluginImpl();
    }

    public static final void register() {
        PluginConfig.register(PushTinyTaskPlugin.class, new PushTinyPluginProvider(), 1);
    }
}
