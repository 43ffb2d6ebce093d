/*
 * On a failed hot-start request, resets the stored country info and notifies the push tiny-task
 * plugin of the error; the throwable itself is not inspected.
 */
package hotstart;

import app.common.CountryInfo;

import com.velbeno.drabelia.api.push.PushTinyTaskPlugin;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.functions.Consumer;

public final class HotStartErrorConsumer<T> implements Consumer {
  public static final HotStartErrorConsumer INSTANCE = new HotStartErrorConsumer<>();

  @Override
  public void accept(Object t) {
    handleError((Throwable) t);
  }

  public final void handleError(Throwable throwable) {
    CountryInfo.reset();
    PushTinyTaskPlugin pushTinyTaskPlugin =
            PluginManager.get(PushTinyTaskPlugin.class);
    pushTinyTaskPlugin.onHotStartRequestError();
  }
}
