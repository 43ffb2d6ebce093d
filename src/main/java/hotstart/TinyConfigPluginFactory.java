/*
 * Registers a factory with the plugin config so the tiny config plugin interface is backed by
 * TinyConfigPluginImpl, with each newInstance call creating a new one.
 */
package hotstart;

import com.velbeno.drabelia.ioc.ITinyConfigPlugin;
import com.velbeno.drabelia.tiny.hotstart.TinyConfigPluginImpl;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class TinyConfigPluginFactory extends PluginFactory<TinyConfigPluginImpl> {
  public static final void register() {
    PluginConfig.register(ITinyConfigPlugin.class, new TinyConfigPluginFactory(), 1);
  }

  @Override
  public TinyConfigPluginImpl newInstance() {
    return new TinyConfigPluginImpl();
  }
}
