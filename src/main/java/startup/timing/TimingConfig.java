/*
 * Gson fills timingUmlUnit from the timing_uml_unit key. Without that key it stays 100.
 */
package startup.timing;

import com.google.gson.annotations.SerializedName;

public final class TimingConfig {
    @SerializedName("timing_uml_unit")
    public int timingUmlUnit = 100;
}
