package app.camera;

import config.ConfigKey;

public class EnableSwitch {
    /**
     * Starts at 1 and keeps that value unless the "enable" key assigns another.
     */
    @ConfigKey("enable")
    public int enable = 1;

    public int getEnable() {
        return enable;
    }
}
