/*
 * Holds the list of photo id strings from photoIdList, or null when the key is absent.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PhotoIdList implements Serializable {

    @SerializedName("photoIdList")
    public List<String> photoIdList;

}
