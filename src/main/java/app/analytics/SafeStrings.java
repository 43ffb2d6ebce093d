package app.analytics;

import com.google.gson.JsonElement;

public final class SafeStrings {
    /**
     * Returns "" for a JSON null, else element.getAsString(). The element must be non-null.
     */
    public static final String getTextOrEmpty(JsonElement element) {
        return element.isJsonNull() ? "" : element.getAsString();
    }
}
