/*
 * Handles successful bind-by-code responses from autoBind. The clipboard is cleared first, then
 * the response is converted and a fission dialog tagged "bindCode" is shown when the conversion is
 * non-null.
 */
package app.tiny.bindcode;

import android.app.Application;

import app.system.AppEnvironment;

import clipboard.ClipboardUtils;

import fission.dialog.FissionDialogLauncher;

import io.reactivex.functions.Consumer;

import velbeno.drabelia.tiny.fission.dialog.entity.TinyClientRedPacketResponse;
import velbeno.drabelia.tiny.fission.dialog.entity.TordaLiaWindowResponse;

public final class ClientRedPacketConsumer<T> implements Consumer {
    public static final ClientRedPacketConsumer INSTANCE = new ClientRedPacketConsumer<>();

    @Override
    public final void accept(Object t) {
        handleResponse((TinyClientRedPacketResponse) t);
    }

    public final void handleResponse(TinyClientRedPacketResponse it) {
        ClipboardUtils utils = ClipboardUtils.INSTANCE;
        Application application = AppEnvironment.getApplication();
        // Runs on every response, even when the conversion yields null and no dialog appears, so
        // the used code no longer sits on the clipboard for the next scan.
        ClipboardUtils.clearClipboard(application);
        TordaLiaWindowResponse value = it.convert();
        if (value != null) {
            FissionDialogLauncher.showFissionDialog(value, "bindCode");
        }
    }
}
