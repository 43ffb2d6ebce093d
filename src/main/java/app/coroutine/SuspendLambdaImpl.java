/*
 * Has the same arity and toString behaviour as SuspendLambda, but is built on
 * InterceptedContinuation, so it carries the completion's context and can be intercepted.
 */
package app.coroutine;

import continuation.Continuation2;

import runtime.FunctionBase;
import runtime.Reflection;
import runtime.StringUtils;

public abstract class SuspendLambdaImpl extends InterceptedContinuation implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Instances made with the one-argument constructor have no completion, print in lambda
        // form, and also have a null _context, which getContext checks.
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            StringUtils.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }

    public SuspendLambdaImpl(int arity) {
        this(arity, null);
    }

    public SuspendLambdaImpl(int arity, Continuation2<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
