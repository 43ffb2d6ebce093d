/*
 * Does the same job as the GET call mapper: a Request becomes an unexecuted Call on the shared
 * client. It is the second map stage of the chain that reports progress.
 */
package tiny.net.api;

import io.reactivex.functions.Function;

import okhttp3.Call;
import okhttp3.Request;

public final class PostCallMapper<T, R> implements Function {
    public static final PostCallMapper INSTANCE = new PostCallMapper();

    @Override
    public Object apply(Object obj) {
        // The incoming value is always the Request that the POST request mapper emitted just
        // before.
        return toCall((Request) obj);
    }

    public final Call toCall(Request request) {
        return TinyHttpClient.INSTANCE.getClient().newCall(request);
    }
}
