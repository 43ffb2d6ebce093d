/*
 * Turns matched clipboard text into a bind request. Empty strings, which MatchUrlFunction yields
 * for non-matching text, are skipped; other text becomes the title of a fresh LinkParams passed to
 * handleClipboardRequest.
 */
package app.tiny.bindcode;

import com.velbeno.utility.TextUtils;

import io.reactivex.functions.Consumer;

import app.link.model.LinkParams;

public final class ClipboardTextConsumer<T> implements Consumer {
    public static final ClipboardTextConsumer INSTANCE = new ClipboardTextConsumer<>();

    @Override
    public final void accept(Object t) {
        handleClipboardText((String) t);
    }

    public final void handleClipboardText(String clipboardText) {
        if (!TextUtils.isEmpty(clipboardText)) {
            LinkParams param = new LinkParams(null, 0, "");
            param.setTitle(clipboardText);
            BindCodeManager.INSTANCE.handleClipboardRequest(param);
        }
    }
}
