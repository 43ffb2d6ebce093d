/*
 * Runs when the hot-start request completes without error, looking up the push tiny-task plugin
 * and telling it the hot-start request has ended.
 */
package hotstart;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.functions.Action;

public final class HotStartCompleteAction implements Action {
  public static final HotStartCompleteAction INSTANCE = new HotStartCompleteAction();

  @Override
  public final void run() {
    PushTinyTaskPlugin pushTinyTaskPlugin =
        PluginManager.get(PushTinyTaskPlugin.class);
    pushTinyTaskPlugin.onHotStartRequestEnd();
  }
}
