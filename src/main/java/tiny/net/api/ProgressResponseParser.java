/*
 * Runs an OkHttp Call synchronously, reports stage codes through an optional callback, and decodes
 * the body with the shared Gson into the TypeToken's type, emitting it as a one-item Observable.
 * Failures from the call and the parse are caught into result wrappers and then rethrown
 * unchanged. A missing body, a null decode, or a BaseResponse whose result is not 1 also fail the
 * stream.
 */
package tiny.net.api;

import com.google.gson.stream.JsonReader;
import app.pair.KotlinResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.pair.ExceptionsKt;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParseException;
import com.velbeno.drabelia.tiny.networking.TinyKwaiAPIException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.InputStreamReader;

import net.ellazo.GsonHolder;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.reflect.TypeToken;

import response.BaseResponse;

public final class ProgressResponseParser<T, R> implements Function {
    /**
     * Optional stage listener, and null skips every report. On a fully successful run it receives
     * 0, 1, 3 and 2, in that order.
     */
    public final Function1<Integer, Unit> $progress;
    public final TypeToken<T> $typeToken;

    @Override
    public Object apply(Object obj) {
        return apply((Call) obj);
    }

    public ProgressResponseParser(Function1<? super Integer, Unit> progress, TypeToken<T> typeToken) {
        this.$progress = (Function1<Integer, Unit>) progress;
        this.$typeToken = typeToken;
    }

    public final ObservableSource<? extends T> apply(Call call) {
        try {
            Function1<Integer, Unit> progressBeforeCall = this.$progress;
            if (progressBeforeCall != null) {
                // Code 0 is sent before execute, so it fires even when the call then fails.
                progressBeforeCall.invoke(0);
            }
            Object callResult;
            try {
                // execute blocks the current thread until the response headers arrive, and the
                // chain runs this stage on BizScheduler.IO.
                callResult = KotlinResult.constructor_impl(call.execute());
            } catch (Throwable e) {
                callResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
            }
            Throwable callError = KotlinResult.exceptionOrNull_impl(callResult);
            if (callError != null) {
                // A failed call stops here with its own throwable, for example a timeout
                // IOException, and no further codes are sent.
                throw callError;
            }
            Object parsed = null;
            Response response = (Response) (KotlinResult.isFailure_impl(callResult) ? null : callResult);
            Function1<Integer, Unit> progressAfterCall = this.$progress;
            if (progressAfterCall != null) {
                progressAfterCall.invoke(1);
            }
            Function1<Integer, Unit> progressBeforeParse = this.$progress;
            if (progressBeforeParse != null) {
                // Code 3 follows 1 right away, before the body is checked, so a listener also gets
                // it when the body turns out to be missing.
                progressBeforeParse.invoke(3);
            }
            if (response != null) {
                ResponseBody body = response.body();
                if (body != null) {
                    TypeToken<T> typeToken = this.$typeToken;
                    Object parseResult;
                    try {
                        // Streams the body as UTF-8 straight into Gson instead of reading it into
                        // a string first.
                        parseResult = KotlinResult.constructor_impl(GsonHolder.INSTANCE.getGson().fromJson(new JsonReader(new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8)), typeToken.getType()));
                    } catch (Throwable e) {
                        parseResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
                    }
                    Throwable parseError = KotlinResult.exceptionOrNull_impl(parseResult);
                    if (parseError != null) {
                        // The body is closed before rethrowing, so a malformed payload also
                        // releases the response.
                        body.close();
                        throw parseError;
                    }
                    if (!KotlinResult.isFailure_impl(parseResult)) {
                        parsed = parseResult;
                    }
                    Function1<Integer, Unit> progressAfterParse = this.$progress;
                    if (progressAfterParse != null) {
                        // Code 2 follows any decode that did not throw, even one that produced
                        // null.
                        progressAfterParse.invoke(2);
                    }
                    // The body is closed before the null and result checks, so it is released on
                    // both of those paths.
                    body.close();
                    if (parsed == null) {
                        throw new JsonParseException("error in parsing Json");
                    }
                    // Only BaseResponse values are checked. For example, a result of 0 raises the
                    // API exception that carries the parsed response, while other types pass
                    // through without a check.
                    if ((parsed instanceof BaseResponse) && ((BaseResponse) parsed).getResult() != 1) {
                        throw new TinyKwaiAPIException((BaseResponse) parsed);
                    }
                    return Observable.just((T) parsed);
                }
            }
            // Reached when the response or its body is null.
            throw new NullPointerException("body null");
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so onError receives the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
