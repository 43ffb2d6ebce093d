/*
 * Suspend-lambda base built on the restricted continuation, so it runs only with
 * EmptyCoroutineContext, and it reports its parameter count through FunctionBase.
 */
package app.coroutine;

import continuation.Continuation2;

import runtime.FunctionBase;
import runtime.Reflection;
import runtime.StringUtils;

public abstract class SuspendLambda extends RestrictedContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // The one-argument constructor passes a null completion, so such instances print in lambda
        // form through Reflection.renderLambdaToString, while bound ones use the continuation's
        // toString.
        if (getCompletion() == null) {
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            StringUtils.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
            return renderLambdaToString;
        }
        return super.toString();
    }

    public SuspendLambda(int arity) {
        this(arity, null);
    }

    public SuspendLambda(int arity, Continuation2<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
