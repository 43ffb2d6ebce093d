/*
 * Holds an integer triggerType, which is 0 when the key is absent.
 */
package app.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TriggerInfo implements Serializable{

    @SerializedName(value = "triggerType")
    public int triggerType;

}
