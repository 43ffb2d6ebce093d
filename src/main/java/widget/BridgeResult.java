package widget;

import kotlin.jvm.internal.Ref;

import velbeno.drabelia.tiny.fission.widget.ui.TinyFloatRootView;

/**
 * Puts a float view at the position worked out before its first layout.
 */
public final class BridgeResult implements Runnable {
    public final TinyFloatRootView view;
    public final Ref.IntRef x;
    public final int y;

    public BridgeResult(TinyFloatRootView view, Ref.IntRef x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        view.moveTo(x.element, y);
    }
}
