/*
 * A zero-argument Kotlin function object whose invoke returns a new, empty CopyOnWriteArrayList of
 * LogPageListener. ListenerRegistry hands INSTANCE to LazyFactory.create for its pageListeners
 * field.
 */
package app.log.notify;

import com.velbeno.drabelia.log.notify.LogPageListener;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class PageListenersFactory extends Lambda<CopyOnWriteArrayList<LogPageListener>> implements Function0<CopyOnWriteArrayList<LogPageListener>> {
   public static final PageListenersFactory INSTANCE = new PageListenersFactory();

   public PageListenersFactory() {
      // Arity 0 matches Function0.
      super(0);
   }

   @Override
   public final CopyOnWriteArrayList<LogPageListener> invoke() {
      return new CopyOnWriteArrayList();
   }
}
