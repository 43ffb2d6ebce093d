/*
 * Registers this factory with PluginConfig for ISplitLogPlugin, passing 1, and builds a new
 * SplitLogPluginImpl on every newInstance call.
 */
package split;

import com.kwai.oversea.split.SplitLogPluginImpl;
import com.velbeno.drabelia.obiwan.plugin.ISplitLogPlugin;
import com.velbeno.utility.plugin.PluginConfig;

import plugin.PluginFactory;

public final class SplitLogPluginProvider extends PluginFactory<SplitLogPluginImpl> {

  public static final void register() {
    PluginConfig.register(ISplitLogPlugin.class, new SplitLogPluginProvider(),  1);
  }

  @Override
  public SplitLogPluginImpl newInstance() {
    return new SplitLogPluginImpl();
  }

}
