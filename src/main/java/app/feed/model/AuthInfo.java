package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;

/**
 * Serializable holder whose authType is filled from the "authType" key.
 */
public class AuthInfo implements Serializable {
    @ConfigKey(value = "authType")
    public String authType;
}
