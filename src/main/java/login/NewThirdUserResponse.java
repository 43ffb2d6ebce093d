package login;

import annotations.ConfigKey;
import response.BaseResponse;

public class NewThirdUserResponse extends BaseResponse {
   /**
    * Bound to the newThirdUserCheck key through ConfigKey; false unless set.
    */
   @ConfigKey("newThirdUserCheck")
   public boolean mNewThirdUser;

}
