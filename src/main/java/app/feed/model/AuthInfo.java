/*
 * Holds the JSON authType string, which is null when the key is absent.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    @SerializedName(value = "authType")
    public String authType;
}
