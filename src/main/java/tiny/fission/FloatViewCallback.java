/*
 * Wraps one float view as a Kotlin one-argument function that passes the view and the argument to
 * FloatViewManager.handleDismiss, then returns Unit.INSTANCE.
 */
package tiny.fission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import velbeno.drabelia.tiny.fission.widget.ui.TordaLiaFloatView;

public final class FloatViewCallback implements Function1 {

    public final TordaLiaFloatView floatView;

    public FloatViewCallback(TordaLiaFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public final Object invoke(Object obj) {
        FloatViewManager.handleDismiss(floatView, obj);
        return Unit.INSTANCE;
    }
}
