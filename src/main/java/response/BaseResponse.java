/*
 * Gson model of the fields shared by server responses; subclasses add their own payload.
 */
package response;

import java.io.Serializable;

import logging.LogPolicy;
import com.google.gson.annotations.SerializedName;

public class BaseResponse implements Serializable {
    public static final long serialVersionUID = -1467331010057305647L;

    @SerializedName("logPolicy")
    public LogPolicy mLogPolicy = LogPolicy.NORMAL;

    @SerializedName("nextRequestPeriodInMs")
    public long mLowFreqNextRequestPeriodInMs;

    @SerializedName("connected")
    public boolean mConnected = true;

    /**
     * 1 means success; any other value is the server's error code.
     */
    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMessage;

    public int getResult() {
        return result;
    }

    /**
     * Returns the same result field as getResult, so success also shows here as 1.
     */
    public int getErrorCode() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
