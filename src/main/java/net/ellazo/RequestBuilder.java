/*
 * Holds the mutable settings ApiRequest reads when sending: API path, POST flag (false by default)
 * and params in insertion order. addParam replaces existing keys and returns the builder for
 * chaining; build wraps this same instance, so later changes affect the built request.
 */
package net.ellazo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestBuilder {
    public boolean post;
    public final Map<String, String> params = new LinkedHashMap();
    public String apiPath = "";

    public final Map<String, String> getParams() {
        return this.params;
    }

    public final String getApiPath() {
        return this.apiPath;
    }

    public final boolean isPost() {
        return this.post;
    }


    public final void setApiPath(String str) {
        this.apiPath = str;
    }

    public final void setPost(boolean z) {
        this.post = z;
    }

    public final RequestBuilder addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }


    public final <T> ApiRequest<T> build() {
        return new ApiRequest<>(this);
    }
}
