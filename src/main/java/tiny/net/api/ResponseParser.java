/*
 * Runs an OkHttp Call synchronously and decodes the response body with the shared Gson into the
 * TypeToken's type, emitting the value as a one-item Observable. It follows the progress parser
 * step by step but has no callback. Transport errors, a null body, a null decode and a
 * BaseResponse whose result is not 1 each end the stream with an exception.
 */
package tiny.net.api;

import com.google.gson.stream.JsonReader;
import app.pair.KotlinResult;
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

public final class ResponseParser<T, R> implements Function {
    /**
     * Carries the generic target type that Gson needs at runtime, since T itself is erased.
     */
    public final TypeToken<T> $typeToken;

    @Override
    public Object apply(Object obj) {
        return apply((Call) obj);
    }

    public ResponseParser(TypeToken<T> typeToken) {
        this.$typeToken = typeToken;
    }

    public final ObservableSource<? extends T> apply(Call call) {
        try {
            Object callResult;
            try {
                callResult = KotlinResult.constructor_impl(call.execute());
            } catch (Throwable e) {
                callResult = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
            }
            Throwable callError = KotlinResult.exceptionOrNull_impl(callResult);
            if (callError != null) {
                // A failed call, for example one that timed out, ends here with its original
                // throwable.
                throw callError;
            }
            Object parsed = null;
            Response response = (Response) (KotlinResult.isFailure_impl(callResult) ? null : callResult);
            if (response != null) {
                ResponseBody body = response.body();
                if (body != null) {
                    TypeToken<T> typeToken = this.$typeToken;
                    Object parseResult;
                    try {
                        // Streams the body as UTF-8 straight into Gson instead of buffering it as
                        // a string.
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
                    // The body is closed before the null and result checks, so it is released on
                    // both of those paths.
                    body.close();
                    if (parsed == null) {
                        throw new JsonParseException("error in parsing Json");
                    }
                    // Only BaseResponse values are checked. For example, a result of 0 raises the
                    // API exception that carries the parsed response, while other types are
                    // emitted as they are.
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
