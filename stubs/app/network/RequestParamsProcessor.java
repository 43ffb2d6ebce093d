/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

import java.util.Map;

/** Fills a middleware request's params from the app's provider. */
public class RequestParamsProcessor {
    private ParamsProvider paramsProvider;

    public void setParamsProvider(ParamsProvider provider) {
        this.paramsProvider = provider;
    }

    /** Puts the provider's body params into the given map; a later put may replace them. */
    public void processParams(Map<String, String> params) {
        if (paramsProvider == null) {
            return;
        }
        Map<String, String> bodyParams = paramsProvider.getBodyParams();
        if (bodyParams != null) {
            params.putAll(bodyParams);
        }
    }
}
