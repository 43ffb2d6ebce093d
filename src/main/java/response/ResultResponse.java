/*
 * Adds a setter for the inherited result field; errorCode and getResult both return it unchanged.
 */
package response;

import com.google.gson.annotations.SerializedName;

public final class ResultResponse extends BaseResponse {

    public final int errorCode() {
        return result;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
