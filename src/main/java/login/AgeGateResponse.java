package login;

import com.google.gson.annotations.SerializedName;
import response.BaseResponse;

public class AgeGateResponse extends BaseResponse {
   /**
    * Bound to the openAgeGate key through SerializedName; false unless set.
    */
   @SerializedName("openAgeGate")
   public boolean mOpenAgeGate;

}
