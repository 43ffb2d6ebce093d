/*
 * Pairs a host string with its cookie parameters, both read from JSON by Gson.
 */
package app.feed.model;

import json.EventParams;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CookieInfo implements Serializable {

    @SerializedName("cookies")
    public EventParams cookiesObject;

    @SerializedName("host")
    public String host;

}
