package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the app's shared Gson: configure registers the adapters of the app's own JSON types
 * before create.
 */
public final class GsonConfigurator {
    private final GsonBuilder builder = new GsonBuilder();

    public void configure() {
        builder.registerTypeAdapter(EventParams.class, new EventParams.Adapter());
    }

    public Gson create() {
        return builder.create();
    }
}
