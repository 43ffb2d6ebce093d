/*
 * Gson model for the cleanup config response; SafeModeCleaner reads only values.
 */
package app.info;

import com.google.gson.JsonObject;
import java.io.Serializable;

public final class TinyConfig implements Serializable {
    public int mVersion;
    /**
     * The JSON member "app_hf" fills values; mVersion has no annotation, so Gson maps it by its
     * field name.
     */
    @com.google.gson.annotations.SerializedName("app_hf")
    public JsonObject values;
    /**
     * Keeps the Java serialization identity fixed, so changes to the class don't alter it.
     */
    public static final long serialVersionUID = 6054520547827570233L;
    public static final TinyConfig.ConfigCompanion Companion = new TinyConfig.ConfigCompanion();

    public final int getMVersion() {
        return this.mVersion;
    }

    public final void setMVersion(int mVersion) {
        this.mVersion = mVersion;
    }

    public final JsonObject getValues() {
        return this.values;
    }

    public final void setValues(JsonObject param) {
        this.values = param;
    }

    public static final class ConfigCompanion {
        public ConfigCompanion() {
        }
    }
}
