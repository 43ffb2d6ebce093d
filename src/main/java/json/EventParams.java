package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object built or read by key: event parameters, configs and bridge data. It holds a Gson
 * JsonObject; toString() is its JSON text. Gson reads and writes it as that object through
 * {@link Adapter}, which GsonConfigurator registers.
 */
public final class EventParams {
    private final JsonObject object;

    public EventParams() {
        this(new JsonObject());
    }

    public EventParams(JsonObject object) {
        this.object = object;
    }

    public JsonObject toJsonObject() {
        return object;
    }

    public void putString(String key, String value) {
        object.addProperty(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        object.addProperty(key, value);
    }

    public void putNumber(String key, Number value) {
        object.addProperty(key, value);
    }

    public void putInt(String key, int value) {
        object.addProperty(key, value);
    }

    public void putLong(String key, long value) {
        object.addProperty(key, value);
    }

    public void put(String key, String value) {
        object.addProperty(key, value);
    }

    public void put(String key, Number value) {
        object.addProperty(key, value);
    }

    public void putArray(String key, JsonArray array) {
        object.add(key, array);
    }

    public void addProperty(String key, String value) {
        object.addProperty(key, value);
    }

    public void addNumberProperty(String key, Number value) {
        object.addProperty(key, value);
    }

    public void addString(String key, String value) {
        object.addProperty(key, value);
    }

    public void addNumber(String key, Number value) {
        object.addProperty(key, value);
    }

    public void addBoolean(String key, Boolean value) {
        object.addProperty(key, value);
    }

    public void addLong(String key, long value) {
        object.addProperty(key, value);
    }

    /**
     * The value under key, or null when there is none.
     */
    public JsonElement get(String key) {
        return object.get(key);
    }

    public JsonElement getValue(String key) {
        return object.get(key);
    }

    /**
     * The JSON object under key, or null when the value is missing or no object.
     */
    public EventParams getObject(String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonObject() ? new EventParams(element.getAsJsonObject()) : null;
    }

    /**
     * The value under key as text: numbers and booleans in their JSON form, objects and arrays as
     * JSON; null when missing or JSON null.
     */
    public String getString(String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public int size() {
        return object.size();
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return object.entrySet();
    }

    @Override
    public String toString() {
        return object.toString();
    }

    /**
     * Writes the held object as it is and reads any JSON object into a new EventParams.
     */
    public static final class Adapter implements JsonSerializer<EventParams>, JsonDeserializer<EventParams> {
        @Override
        public JsonElement serialize(EventParams src, Type typeOfSrc, JsonSerializationContext context) {
            return src.object;
        }

        @Override
        public EventParams deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return new EventParams(json.getAsJsonObject());
        }
    }
}
