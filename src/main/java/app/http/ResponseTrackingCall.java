/*
 * Wraps a Retrofit call so that a LeiaResponseParseListener attached to the underlying OkHttp call
 * learns when a response has been handled. Before execute or enqueue, attachParseListener finds
 * that listener by reflection and asks it to delay its log. After a response, notifyResponseParsed
 * reports the body's result code to it. The remaining Call methods pass straight through to the
 * wrapped call.
 */
package app.http;

import retrofit2.Callback;

import app.reflect2.ReflectionHelper;

import app.result.LeiaResult;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okio.Timeout;

import app.util.StringUtils;

import retrofit2.Response;

import logging.DebugLog;

import com.kwai.middleware.leia.logger.LeiaResponseParseListener;

public final class ResponseTrackingCall<T> implements retrofit2.Call<T> {

	public final retrofit2.Call<T> rawCall;

	/**
	 * Stays null when the event listener is some other type or reflection fails, and then both
	 * notifications are skipped.
	 */
	public LeiaResponseParseListener parseListener;


	public final void attachParseListener() {
		Call realRawCall;
		try {
			// The wrapped call keeps the OkHttp call and its event listener in fields read by reflection
			realRawCall = (Call) ReflectionHelper.getField(this.rawCall, "rawCall");
			if (realRawCall != null) {
				EventListener eventListener = (EventListener) ReflectionHelper.getField(realRawCall, "eventListener");
				if (eventListener instanceof LeiaResponseParseListener) {
					this.parseListener = (LeiaResponseParseListener) eventListener;
				}
			} else {
				DebugLog.warn("the realRawCall is null");
			}
		} catch (Exception e) {
			DebugLog.error((Throwable) e);
		}

		LeiaResponseParseListener parseListener = this.parseListener;
		if (parseListener != null) {
			parseListener.delayLogToResponseParsed();
		}
	}

	@Override
	public void cancel() {
		this.rawCall.cancel();
	}

	@Override
	public retrofit2.Call<T> clone() {
		// The new wrapper starts with no listener and finds its own when it is executed or
		// enqueued.
		retrofit2.Call<T> clonedCall = this.rawCall.clone();
		StringUtils.requireValue(clonedCall, "rawCall.clone()");
		return new ResponseTrackingCall<>(clonedCall);
	}

	@Override
	public Response<T> execute() throws java.io.IOException {
		this.attachParseListener();
		Response<T> response = this.rawCall.execute();
		StringUtils.requireValue(response, "response");
		this.notifyResponseParsed(response);
		return response;
	}

	@Override
	public boolean isCanceled() {
		return this.rawCall.isCanceled();
	}

	@Override
	public boolean isExecuted() {
		return this.rawCall.isExecuted();
	}

	@Override
	public Request request() {
		Request v0 = this.rawCall.request();
		StringUtils.requireValue(v0, "rawCall.request()");
		return v0;
	}

	@Override
	public Timeout timeout() {
		return this.rawCall.timeout();
	}

	@Override
	public void enqueue(final Callback<T> callback) {
		StringUtils.requireParam(callback, "callback");
		this.attachParseListener();
		this.rawCall.enqueue(new Callback<T>() {

			@Override
			public void onResponse(retrofit2.Call<T> call, Response<T> response) {
				StringUtils.requireParam(call, "call");
				StringUtils.requireParam(response, "response");
				callback.onResponse(call, response);
				// Runs after the caller's callback returns, so the parse end also covers the
				// caller's own handling. Failures are passed on without a parse-end notification.
				ResponseTrackingCall.this.notifyResponseParsed(response);
			}

			@Override
			public void onFailure(retrofit2.Call<T> call, Throwable e) {
				StringUtils.requireParam(call, "call");
				StringUtils.requireParam(e, "e");
				callback.onFailure(call, e);
			}
		});
	}

	public ResponseTrackingCall(retrofit2.Call<T> rawCall) {
		super();
		this.rawCall = rawCall;
		// The returned Request is discarded; the call is made only for its effect on the wrapped
		// call.
		this.rawCall.request();
	}

	/**
	 * Returns 0 when the response is null or its body is not a LeiaResult. For example, an error
	 * response with a null body yields 0.
	 */
	public final int resultCodeOf(Response<T> response) {
		if (response != null) {
			T body = response.body();
			if (body instanceof LeiaResult) {
				return ((LeiaResult) body).resultCode;
			}
		}

		return 0;
	}

	public final void notifyResponseParsed(Response<T> response) {
		LeiaResponseParseListener parseListener = this.parseListener;
		if (parseListener != null) {
			parseListener.responseParseEnded(this.resultCodeOf(response));
		}
	}
}
