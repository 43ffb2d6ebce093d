package app.route2;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

// Carries the generic map type used to parse the "entryTag" JSON element.
public final class EntryTagTypeToken extends TypeToken<Map<String, ? extends JsonElement>> {

}
