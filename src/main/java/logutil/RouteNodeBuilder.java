package logutil;

import app.logging2.PackageConfig;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.util.List;

/**
 * Adds to a user-route node the params a route config names, read from the click's page, element
 * and area params.
 */
public final class RouteNodeBuilder {
    private RouteNodeBuilder() {
    }

    public static void build(PackageConfig config, ClientEvent.ClickEvent event,
            ImmutableMap.Builder<String, JsonElement> builder) {
        if (event.urlPackage != null) {
            putParams(config.mUlpParams, event.urlPackage.params, builder);
        }
        if (event.elementPackage != null) {
            putParams(config.mElpParams, event.elementPackage.params, builder);
        }
        if (event.areaPackage != null) {
            putParams(config.mApParams, event.areaPackage.params, builder);
        }
    }

    /**
     * Keys missing from the params are left out; params that are not a JSON object give nothing.
     */
    public static void putParams(List<String> keys, String params, ImmutableMap.Builder<String, JsonElement> builder) {
        if (keys == null || keys.isEmpty() || params == null || params.isEmpty()) {
            return;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(params);
        } catch (JsonParseException e) {
            return;
        }
        if (!parsed.isJsonObject()) {
            return;
        }
        JsonObject object = parsed.getAsJsonObject();
        for (String key : keys) {
            if (object.has(key) && !"page_code".equals(key) && !"element_action".equals(key)) {
                builder.put(key, object.get(key));
            }
        }
    }
}
