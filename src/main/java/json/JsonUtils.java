package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.ellazo.GsonHolder;

/**
 * Null-safe reads from a JSON object. A missing key, a JSON null or a value of another kind gives
 * the default.
 */
public final class JsonUtils {
    public static final Gson instance = GsonHolder.getGson();
    public static final JsonParser PARSER = new JsonParser();

    public static JsonElement optElement(JsonObject object, String key) {
        return object != null ? object.get(key) : null;
    }

    public static String optString(JsonObject object, String key, String defaultValue) {
        JsonElement element = optElement(object, key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
    }

    public static boolean optBoolean(JsonObject object, String key, boolean defaultValue) {
        JsonElement element = optElement(object, key);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()
                ? element.getAsBoolean() : defaultValue;
    }
}
