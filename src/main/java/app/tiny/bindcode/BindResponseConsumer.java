/*
 * Handles successful bind-by-url responses: the response is converted into a window response and,
 * when the conversion is non-null, a fission dialog is shown with the source tag "bindCode". A
 * null conversion shows nothing.
 */
package app.tiny.bindcode;

import fission.dialog.FissionDialogLauncher;

import io.reactivex.functions.Consumer;

import velbeno.drabelia.tiny.fission.dialog.entity.TinyClientRedPacketResponse;
import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

public final class BindResponseConsumer<T> implements Consumer {
    public static final BindResponseConsumer INSTANCE = new BindResponseConsumer<>();

    @Override
    public final void accept(Object t) {
        handleBindResponse((TinyClientRedPacketResponse) t);
    }

    public final void handleBindResponse(TinyClientRedPacketResponse it) {
        TordaLiaWindowResponse value = it.convert();
        if (value != null) {
            FissionDialogLauncher.showFissionDialog(value, "bindCode");
        }
    }
}
