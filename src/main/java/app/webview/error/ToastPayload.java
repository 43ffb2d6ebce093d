package app.webview.error;

import java.io.Serializable;

import mapping.ConfigKey;

public class ToastPayload implements Serializable {
   public static final long serialVersionUID = 7829835287307784330L;
   @ConfigKey(value = "text")
   public String mText;
   @ConfigKey(value = "type")
   public String mType;
}
