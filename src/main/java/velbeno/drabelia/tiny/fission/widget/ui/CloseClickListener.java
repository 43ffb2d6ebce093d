/*
 * Shared click handler for the float's close area. It records the click, dismisses all float
 * views, then logs a widget click with true, while a tap on the body in TordaLiaFloatView passes
 * false.
 */
package velbeno.drabelia.tiny.fission.widget.ui;

import android.view.View;

import com.velbeno.drabelia.autolog.AutoLogHelper;

import tiny.fission.FloatStatLogger;

import tiny.fission.FloatViewManager;

public final class CloseClickListener implements View.OnClickListener {

    public static final CloseClickListener INSTANCE = new CloseClickListener();

    public CloseClickListener() {
    }

    public final void onClick(View v) {
        AutoLogHelper.logViewOnClick(v);
        FloatViewManager.instance.dismissAll();
        FloatStatLogger.logWidgetClick(true);
    }
}
