/*
 * Returns the current base URL from a list and steps to the next one after each response.
 */
package app.baseurl;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public final class RoundRobinBaseUrlSelector extends BaseUrlSelector {

    @Override
    public String getBaseUrl(Request request) {
        // An empty list gives an empty string.
        return baseUrls.isEmpty() ? "" : baseUrls.get(index);
    }

    public final List<String> baseUrls;

    public int index;

    @Override
    public void onResponse(Response response) {
        // An empty list has nothing to rotate through
        if (this.baseUrls.isEmpty()) {
            return;
        }
        // With three URLs, index 2 becomes (2 + 1) % 3 = 0, so selection wraps to the first.
        this.index = (this.index + 1) % this.baseUrls.size();
    }

    public RoundRobinBaseUrlSelector(List<String> list) {
        this.baseUrls = list;
    }

}
