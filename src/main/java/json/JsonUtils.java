/*
 * Reads typed values from a Gson JsonObject without throwing. Each opt method fetches the element
 * through optElement, which also accepts a null object. It returns the default unless the element
 * is of the wanted kind. The class also exposes the shared Gson and one JsonParser.
 */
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
        // A JSON null is not a primitive, so it gives the default; numbers and booleans come back
        // as text, for example 5 as "5".
        return element != null && element.isJsonPrimitive() ? element.getAsString() : defaultValue;
    }

    /**
     * Objects and arrays are given as their JSON text, other values as optString gives them.
     */
    public static String optJsonString(JsonObject object, String key, String defaultValue) {
        JsonElement element = optElement(object, key);
        if (element != null && (element.isJsonObject() || element.isJsonArray())) {
            return element.toString();
        }
        return optString(object, key, defaultValue);
    }

    public static boolean optBoolean(JsonObject object, String key, boolean defaultValue) {
        JsonElement element = optElement(object, key);
        // Only a real JSON boolean counts: the string "true" gives the default.
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()
                ? element.getAsBoolean() : defaultValue;
    }

    public static long optLong(JsonObject object, String key, long defaultValue) {
        JsonElement element = optElement(object, key);
        // A fractional number is cut to a long, for example 2.7 gives 2; a numeric string such as
        // "7" gives the default.
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()
                ? element.getAsLong() : defaultValue;
    }

    public static double optDouble(JsonObject object, String key, double defaultValue) {
        JsonElement element = optElement(object, key);
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()
                ? element.getAsDouble() : defaultValue;
    }
}
