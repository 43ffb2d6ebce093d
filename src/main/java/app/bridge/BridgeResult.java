package app.bridge;

import com.google.gson.annotations.SerializedName;

/**
 * The answer a page gets for one call, sent as JSON: result 1 is success, other values are error
 * codes.
 */
public class BridgeResult {
    public static final Companion Companion = new Companion();

    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("message")
    public String mMessage;

    @SerializedName("businessCode")
    public Integer businessCode;

    public void setBusinessCode(int code) {
        this.businessCode = code;
    }

    public static final class Companion {

        public BridgeResult create(int code, String message) {
            BridgeResult result = new BridgeResult();
            result.mResult = code;
            result.mMessage = message;
            return result;
        }

        public BridgeResult success() {
            return new BridgeResult();
        }

        public BridgeResult createDefault() {
            return new BridgeResult();
        }
    }
}
