package app.route2;

import app.json.JsonElement;
import app.reflect.ServiceRegistry;

import java.util.Map;

// Carries the generic map type used to parse the "entryTag" JSON element.
public final class EntryTagTypeToken extends ServiceRegistry<Map<String, ? extends JsonElement>> {

}
