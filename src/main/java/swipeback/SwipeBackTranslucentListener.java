/*
 * Singleton translucent listener that forwards each onTranslucent event straight to the swipe-back
 * utility's translucent handling.
 */
package swipeback;

import com.velbeno.drabelia.util.swipe.SwipeBackUtils;

public final class SwipeBackTranslucentListener implements SwipeBackUtils.TranslucentListener {
  public static final SwipeBackTranslucentListener INSTANCE =
      new SwipeBackTranslucentListener();

  @Override
  public final void onTranslucent() {
    SwipeBackUtils.handleTranslucent();
  }
}
