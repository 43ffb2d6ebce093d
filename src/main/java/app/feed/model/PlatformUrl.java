/*
 * Pairs a platform name with a URL, both read from JSON.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlatformUrl implements Serializable {

    @SerializedName("platform")
    public String platform;

    @SerializedName("url")
    public String url;

}
