/*
 * Base for continuations confined to EmptyCoroutineContext: getContext always returns it, and the
 * constructor refuses any completion that carries another context.
 */
package app.coroutine;

import continuation.Continuation2;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    public RestrictedContinuationImpl(Continuation2<Object> completion) {
        super(completion);
        // A null completion is accepted; the check compares by identity with the singleton.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }
}
