/*
 * Provides one Gson built lazily by GsonConfigurator on the first getGson call and reused
 * afterwards; ApiRequest parses every response body with it.
 */
package net.ellazo;

import com.google.gson.Gson;

import json.GsonConfigurator;
import app.pair.Lazy;
import app.pair.LazyFactory;

public final class GsonHolder {
    public static final GsonHolder INSTANCE = new GsonHolder();
    public static final Lazy gsonLazy = LazyFactory.lazy(() -> createGson());

    public static Gson getGson() {
        return (Gson) gsonLazy.getValue();
    }

    public static final Gson createGson() {
        GsonConfigurator gsonConfigurator = new GsonConfigurator();
        gsonConfigurator.configure();
        return gsonConfigurator.create();
    }
}
