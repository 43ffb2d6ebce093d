/*
 * Turns an OkHttp Request into an unexecuted Call on the shared client that TinyHttpClient builds
 * once. This stateless singleton is the second map stage of the GET chain.
 */
package tiny.net.api;

import io.reactivex.functions.Function;

import okhttp3.Call;
import okhttp3.Request;

public final class GetCallMapper<T, R> implements Function {
    public static final GetCallMapper INSTANCE = new GetCallMapper();

    @Override
    public Object apply(Object obj) {
        // The incoming value is always the Request that the GET request mapper emitted just
        // before.
        return toCall((Request) obj);
    }

    public final Call toCall(Request request) {
        return TinyHttpClient.INSTANCE.getClient().newCall(request);
    }
}
