/*
 * Registers a factory that supplies the ITinyLoginPlugin implementation: register passes a new
 * factory and the value 1 to PluginConfig, and newInstance builds a fresh TinyLoginPluginImpl on
 * each call.
 */
package app.login;

import com.velbeno.drabelia.ioc.ITinyLoginPlugin;
import com.velbeno.drabelia.tiny.login.TinyLoginPluginImpl;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class TinyLoginPluginFactory extends PluginFactory<TinyLoginPluginImpl> {
    public static final void register() {
        PluginConfig.register(ITinyLoginPlugin.class, new TinyLoginPluginFactory(), 1);
    }

    @Override
    public TinyLoginPluginImpl newInstance() {
        return new TinyLoginPluginImpl();
    }
}
