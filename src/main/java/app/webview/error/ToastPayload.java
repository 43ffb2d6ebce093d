/*
 * Gson maps the JSON fields text and type onto mText and mType, which showToast reads.
 */
package app.webview.error;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ToastPayload implements Serializable {
   public static final long serialVersionUID = 7829835287307784330L;
   @SerializedName(value = "text")
   public String mText;
   @SerializedName(value = "type")
   public String mType;
}
