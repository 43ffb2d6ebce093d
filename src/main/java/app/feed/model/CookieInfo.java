package app.feed.model;

import json.EventParams;
import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Pairs a host with its cookie entries, which are held as EventParams.
 */
public class CookieInfo implements Serializable {

    @ConfigKey("cookies")
    public EventParams cookiesObject;

    @ConfigKey("host")
    public String host;

}
