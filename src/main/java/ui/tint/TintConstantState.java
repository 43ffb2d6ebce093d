/*
 * Holds the state shared by TintDrawable instances: tint list, tint mode, changing-configuration
 * flags and an optional wrapped constant state. The constructor copies these field references from
 * another state, or keeps the defaults when given null. newDrawable creates a TintDrawable backed
 * by this state.
 */
package ui.tint;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintConstantState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState wrappedState;

    public ColorStateList tintList;

    public PorterDuff.Mode tintMode = TintModeDefaults.DEFAULT_TINT_MODE;

    public TintConstantState(TintConstantState state) {
        if (state != null) {
            changingConfigs = state.changingConfigs;
            wrappedState = state.wrappedState;
            tintList = state.tintList;
            tintMode = state.tintMode;
        }
    }

    public boolean hasWrappedState() {
        return wrappedState != null;
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintDrawable(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        // Own flags are ORed with the wrapped state's, for example 0x1 | 0x4 = 0x5.
        return changingConfigs | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
    }
}
