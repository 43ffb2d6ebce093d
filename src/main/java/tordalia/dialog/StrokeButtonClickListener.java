/*
 * Handles a tap on the stroke button: it logs the view click, opens the button's url as a landing
 * page, dismisses the dialog with false, and records a withdraw click, where the upper button
 * records a task click.
 */
package tordalia.dialog;

import android.view.View;

import com.velbeno.drabelia.autolog.AutoLogHelper;

import fission.dialog.FissionRedPacketPopup;

import popup.TaskPopupLogger;

import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse.NewUserRedPacketButton;

public final class StrokeButtonClickListener implements View.OnClickListener {

    public final NewUserRedPacketButton button;
    public final StrokeButtonBinder binder;

    @Override
    public final void onClick(View view) {
        AutoLogHelper.logViewOnClick(view);
        FissionRedPacketPopup.Companion.openLandingPage(button.url);

        binder.dialog.dismiss(false);
        TaskPopupLogger.logWithdrawClick(binder.trackingTag, binder.scene);
    }

    public StrokeButtonClickListener(NewUserRedPacketButton button, StrokeButtonBinder binder) {
        this.button = button;
        this.binder = binder;
    }
}
