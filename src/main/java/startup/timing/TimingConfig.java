package startup.timing;

import config.ConfigKey;

public final class TimingConfig {
    /**
     * Defaults to 100 unless the "timing_uml_unit" config key supplies another value.
     */
    @ConfigKey("timing_uml_unit")
    public int timingUmlUnit = 100;
}
