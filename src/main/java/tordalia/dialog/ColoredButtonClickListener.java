/*
 * Handles a tap on the upper button: it logs the view click, opens the button's url as a landing
 * page, dismisses the dialog with false, then records a task click under the binder's tracking tag
 * and scene.
 */
package tordalia.dialog;

import android.view.View;

import com.velbeno.drabelia.autolog.AutoLogHelper;

import fission.dialog.FissionRedPacketPopup;

import popup.TaskPopupLogger;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.NewUserRedPacketButton;

public final class ColoredButtonClickListener implements View.OnClickListener {

    public final NewUserRedPacketButton button;
    public final ColoredButtonBinder binder;

    @Override
    public final void onClick(View view) {
        AutoLogHelper.logViewOnClick(view);
        FissionRedPacketPopup.Companion.openLandingPage(button.url);

        binder.dialog.dismiss(false);
        TaskPopupLogger.logTaskClick(binder.trackingTag, binder.scene);
    }

    public ColoredButtonClickListener(NewUserRedPacketButton button, ColoredButtonBinder binder) {
        this.button = button;
        this.binder = binder;
    }
}
