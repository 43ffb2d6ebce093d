package app.camera;

import config.ConfigKey;

public class EncodeConfig {
    @ConfigKey("avc")
    public EnableSwitch avcConfig;

    /**
     * avcConfig has no default and stays null unless assigned.
     */
    public EnableSwitch getAvcConfig() {
        return avcConfig;
    }
}
