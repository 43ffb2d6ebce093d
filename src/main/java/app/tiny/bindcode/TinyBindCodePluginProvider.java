/*
 * Registers a factory for the bind code plugin interface with PluginConfig, and each newInstance
 * call builds a fresh implementation. Until register runs, PluginConfig does not know this
 * factory.
 */
package app.tiny.bindcode;

import com.velbeno.drabelia.ioc.ITinyBindCodePlugin;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

import velbeno.drabelia.tiny.fission.bindcode.TinyBindCodePluginImpl;

public final class TinyBindCodePluginProvider extends PluginFactory<TinyBindCodePluginImpl> {
    @Override
    public TinyBindCodePluginImpl newInstance() {
        return new TinyBindCodePluginImpl();
    }

    public static final void register() {
        PluginConfig.register(ITinyBindCodePlugin.class, new TinyBindCodePluginProvider(), 1);
    }
}
