/*
 * Registers with PluginConfig a factory for ITinyBusinessPlugin that creates a new
 * TinyBusinessPluginImpl on each newInstance call.
 */
package app;

import com.velbeno.drabelia.TinyBusinessPluginImpl;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class BusinessPluginFactory extends PluginFactory<TinyBusinessPluginImpl> {
   public static final void register() {
      PluginConfig.register(ITinyBusinessPlugin.class, new BusinessPluginFactory(), 1);
   }

   @Override
   public TinyBusinessPluginImpl newInstance() {
      return new TinyBusinessPluginImpl();
   }
}
