/*
 * Adds a coroutine context and a lazily obtained interceptor wrapper to BaseContinuationImpl.
 * intercepted() asks the ContinuationInterceptor in the context to wrap this continuation once and
 * caches the result. releaseIntercepted() hands that wrapper back to the same interceptor and
 * replaces the cached value.
 */
package app.coroutine;

import continuation.Continuation2;
import continuation.ContinuationInterceptor;
import continuation.CoroutineContext;

import runtime.StringUtils;

public abstract class InterceptedContinuation extends BaseContinuationImpl {
    public final CoroutineContext _context;
    /**
     * Cache for intercepted(): null until first asked, and holds this when no interceptor wraps
     * the continuation.
     */
    public transient Continuation2<Object> intercepted;

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        StringUtils.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation2<Object> intercepted() {
        Continuation2<Object> completion = this.intercepted;
        if (completion == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.InterceptorKey.INSTANCE);
            // A missing interceptor or a null wrapper falls back to this continuation itself, and
            // that result is cached too.
            if (continuationInterceptor == null || (completion = continuationInterceptor.intercept(this)) == null) {
                completion = this;
            }
            this.intercepted = completion;
        }
        return completion;
    }

    @Override
    public void releaseIntercepted() {
        Continuation2<Object> completion = this.intercepted;
        // Nothing is released when intercepted() was never called or returned this.
        if (completion != null && completion != this) {
            CoroutineContext.Key key = getContext().get(ContinuationInterceptor.InterceptorKey.INSTANCE);
            StringUtils.checkNotNull(key);
            ((ContinuationInterceptor) key).release(completion);
        }
        // Replaces the cached wrapper with CoroutineSingletons.COMPLETED, dropping the reference
        // to the released one.
        this.intercepted = CoroutineSingletons.COMPLETED;
    }

    public InterceptedContinuation(Continuation2<Object> completion) {
        // Takes the context from completion; a null completion leaves _context null, which
        // getContext checks.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public InterceptedContinuation(Continuation2<Object> completion, CoroutineContext coroutineContext) {
        super(completion);
        this._context = coroutineContext;
    }
}
