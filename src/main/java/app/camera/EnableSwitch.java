/*
 * Gson-mapped switch whose enable value defaults to 1 when its key is missing.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public class EnableSwitch {
    @SerializedName("enable")
    public int enable = 1;

    public int getEnable() {
        return enable;
    }
}
