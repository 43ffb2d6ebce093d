package login;

import annotations.ConfigKey;
import response.BaseResponse;

public class AgeGateResponse extends BaseResponse {
   /**
    * Bound to the openAgeGate key through ConfigKey; false unless set.
    */
   @ConfigKey("openAgeGate")
   public boolean mOpenAgeGate;

}
