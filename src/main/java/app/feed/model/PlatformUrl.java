package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * One URL together with the name of the platform it belongs to.
 */
public class PlatformUrl implements Serializable {

    @ConfigKey("platform")
    public String platform;

    @ConfigKey("url")
    public String url;

}
