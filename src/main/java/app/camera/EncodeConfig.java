/*
 * Gson-mapped encoder settings; avcConfig stays null when the JSON has no "avc" key.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public class EncodeConfig {
    @SerializedName("avc")
    public EnableSwitch avcConfig;

    public EnableSwitch getAvcConfig() {
        return avcConfig;
    }
}
