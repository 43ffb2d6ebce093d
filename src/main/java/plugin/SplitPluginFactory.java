/*
 * Registers with PluginConfig a factory that answers ISplitPlugin with a new SplitPluginImpl from
 * each newInstance call.
 */
package plugin;

import com.kwai.oversea.split.plugin.ISplitPlugin;
import com.kwai.video.dfm.impl.SplitPluginImpl;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class SplitPluginFactory extends PluginFactory<SplitPluginImpl> {
   public static final void register() {
      PluginConfig.register(ISplitPlugin.class, new SplitPluginFactory(), 1);
   }

   @Override
   public SplitPluginImpl newInstance() {
      return new SplitPluginImpl();
   }
}
