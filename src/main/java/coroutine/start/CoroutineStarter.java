/*
 * Starts coroutines by dispatching a first resume with a Unit result to an intercepted
 * continuation, built from a bare continuation, a lambda, or a lambda with a receiver. If creating
 * or dispatching throws, resumeWithException hands the failure to the completion and then rethrows
 * it.
 */
package coroutine.start;

import async.Continuation2;

import dispatch.DispatchHelper;

import functions.Callback1;
import functions.Callback2;

import intrinsics.CoroutineIntrinsics;

import app.pair.KotlinResult;
import results.ResultFailures;
import results.UnitValue;

public final class CoroutineStarter {
    public static final void startCoroutineCatching(Continuation2<? super UnitValue> continuation, Continuation2<?> completion) {
        try {
            DispatchHelper.dispatchResumeWithDefaults(CoroutineIntrinsics.intercepted(continuation), KotlinResult.constructor_impl(UnitValue.INSTANCE), null, 2);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static void startCoroutineWithReceiver$default(Callback2 callback2, Object obj, Continuation2 completion, Callback1 callback1, int i) {
        // Whatever callback1 and i hold, a null handler is passed on.
        startCoroutineWithReceiver(callback2, obj, completion, null);
    }

    // Resumes the completion with the failure, then rethrows it.
    public static final void resumeWithException(Continuation2<?> completion, Throwable th) {
        try {
            completion.resumeWith(KotlinResult.constructor_impl(ResultFailures.create(th)));
        } catch (Throwable resumeError) {
            throw resumeError;
        }
        // sneakyThrow never returns; its RuntimeException return type only lets this be a throw
        // statement, so the compiler sees the method end here.
        throw sneakyThrow(th);
    }

    public static final <T> void startCoroutineLambda(Callback1<? super Continuation2<? super T>, ? extends Object> callback1, Continuation2<? super T> completion) {
        try {
            DispatchHelper.dispatchResumeWithDefaults(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(callback1, completion)), KotlinResult.constructor_impl(UnitValue.INSTANCE), null, 2);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(Callback2<? super R, ? super Continuation2<? super T>, ? extends Object> callback2, R r, Continuation2<? super T> completion, Callback1<? super Throwable, UnitValue> callback1) {
        try {
            // Unlike the other starters, the handler callback1 goes to the dispatch together with
            // the first resume.
            DispatchHelper.dispatchResumeWithHandler(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUninterceptedWithReceiver(callback2, r, completion)), KotlinResult.constructor_impl(UnitValue.INSTANCE), callback1);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so th is thrown as it is, checked or not.
        throw (T) thrown;
    }
}
