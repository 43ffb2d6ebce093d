package app.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON object text of a log event's params. Each put returns the builder; a null value
 * leaves the key out.
 */
public final class RouterParamsBuilder {
    private final JSONObject params = new JSONObject();

    public static RouterParamsBuilder create() {
        return new RouterParamsBuilder();
    }

    public RouterParamsBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public RouterParamsBuilder putString(String key, String value) {
        return put(key, value);
    }

    public RouterParamsBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public RouterParamsBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public RouterParamsBuilder putBoolean(String key, boolean value) {
        return put(key, value);
    }

    /**
     * The JSON text, e.g. {"cover_type":1}; "{}" when nothing was put.
     */
    public String build() {
        return params.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
