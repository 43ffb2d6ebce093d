/*
 * Runs a coroutine block at once on the calling thread instead of dispatching it, then passes its
 * outcome on. The two start methods install the completion's thread context around the call,
 * resume the completion with the returned value or thrown error, and leave it alone when the block
 * reports suspension. callUndispatchedResult instead hands the outcome to a ScopeState and returns
 * or throws the decided result.
 */
package coroutine.start;

import async.Continuation2;
import async.ExecutionContext;

import dispatch.ScopeState;
import dispatch.ThreadContextHelper;

import functions.Callback1;
import functions.Callback2;

import intrinsics.CoroutineIntrinsics;

import jobs.FailedResult;
import jobs.ResultMarker;

import lang.CastHelper;

import app.coroutine.CoroutineUtilsKt;

import app.pair.KotlinResult;
import results.ResultFailures;

public final class UndispatchedStarter {
    public static final <T> void startCoroutineUndispatched(Callback1<? super Continuation2<? super T>, ? extends Object> callback1, Continuation2<? super T> completion) {
        CoroutineUtilsKt.requireCompletion(completion);
        Object invoke;
        try {
            ExecutionContext context = completion.getContext();
            // The finally restores the previous thread context even when the block throws, before
            // the failure reaches the completion.
            Object updateThreadContext = ThreadContextHelper.updateThreadContext(context, null);
            try {
                CastHelper.checkArity(callback1, 1);
                invoke = callback1.invoke(completion);
            } finally {
                ThreadContextHelper.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            completion.resumeWith(KotlinResult.constructor_impl(ResultFailures.create(th)));
            // Returning here keeps the completion from being resumed twice.
            return;
        }
        // The suspended marker means the block has not finished, so the completion is not resumed
        // here.
        if (invoke != CoroutineIntrinsics.suspendedMarker()) {
            completion.resumeWith(KotlinResult.constructor_impl(invoke));
        }
    }

    public static final <R, T> void startCoroutineUndispatchedWithReceiver(Callback2<? super R, ? super Continuation2<? super T>, ? extends Object> callback2, R r, Continuation2<? super T> completion) {
        CoroutineUtilsKt.requireCompletion(completion);
        Object invoke;
        try {
            ExecutionContext context = completion.getContext();
            Object updateThreadContext = ThreadContextHelper.updateThreadContext(context, null);
            try {
                // Same flow as startCoroutineUndispatched, with r passed to the block ahead of the
                // completion.
                CastHelper.checkArity(callback2, 2);
                invoke = callback2.invoke(r, completion);
            } finally {
                ThreadContextHelper.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            completion.resumeWith(KotlinResult.constructor_impl(ResultFailures.create(th)));
            return;
        }
        if (invoke != CoroutineIntrinsics.suspendedMarker()) {
            completion.resumeWith(KotlinResult.constructor_impl(invoke));
        }
    }

    public static final <T, R> Object callUndispatchedResult(ScopeState<? super T> scopeState, R r, Callback2<? super R, ? super Continuation2<? super T>, ? extends Object> callback2) throws Throwable {
        Object obj;
        try {
            CastHelper.checkArity(callback2, 2);
            // No thread context is swapped here; scopeState itself is the block's continuation.
            obj = callback2.invoke(r, scopeState);
        } catch (Throwable th) {
            // A thrown error becomes a failed result so it goes through completeResult like a
            // value.
            obj = new FailedResult(th, false, 2);
        }
        if (obj == CoroutineIntrinsics.suspendedMarker()) {
            return CoroutineIntrinsics.suspendedMarker();
        }
        Object completeResult = scopeState.completeResult(obj);
        // UNDECIDED from completeResult is also reported to the caller as suspension.
        if (completeResult == ResultMarker.UNDECIDED) {
            return CoroutineIntrinsics.suspendedMarker();
        }
        if (completeResult instanceof FailedResult) {
            // A failed outcome is thrown to the caller rather than passed to a completion.
            throw ((FailedResult) completeResult).cause;
        }
        return ResultMarker.unwrap(completeResult);
    }
}
