/*
 * Hands out a tag dispatcher for an HTML conversion, reusing one from the weak-reference queue
 * when its referent is still alive and otherwise creating a new one; the count drops whenever an
 * entry is taken, even a cleared one.
 */
package app.html;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class HandlerPool {
  public static final HandlerPool INSTANCE = null;
  public static volatile int pooledCount;
  public static final ConcurrentLinkedQueue<WeakReference<HtmlTagDispatcher>> pool = new ConcurrentLinkedQueue<>();

  public static final HtmlTagDispatcher obtain() {
    WeakReference<HtmlTagDispatcher> reference = pool.poll();
    if (reference != null) {
      --pooledCount;
    }

    HtmlTagDispatcher dispatcher = reference != null ? reference.get() : null;
    return dispatcher != null ? dispatcher : HtmlTagDispatcher.create();
  }
}
