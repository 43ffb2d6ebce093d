/*
 * Wraps a link source, a landing flag, extra info and an emitter so the intent lookup can be
 * handed on as a Runnable; run passes all four unchanged to
 * TinyBusinessPluginImpl.emitIntentObservable.
 */
package app;

import com.velbeno.drabelia.TinyBusinessPluginImpl;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;

/**
 * Resolves the intent for a link and hands it to the subscriber.
 */
public final class IntentEmitTask implements Runnable {
    private final String source;
    private final boolean landingRequired;
    private final HashMap<String, String> extraInfo;
    private final ObservableEmitter<android.content.Intent> emitter;

    public IntentEmitTask(String source, boolean landingRequired, HashMap<String, String> extraInfo, ObservableEmitter<android.content.Intent> emitter) {
        this.source = source;
        this.landingRequired = landingRequired;
        this.extraInfo = extraInfo;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        // Nothing is emitted here: the emitter is passed on, so what it receives, and when it
        // completes or fails, is up to the called method.
        TinyBusinessPluginImpl.emitIntentObservable(source, landingRequired, extraInfo, emitter);
    }
}
