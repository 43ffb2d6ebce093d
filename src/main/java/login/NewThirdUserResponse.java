package login;

import com.google.gson.annotations.SerializedName;
import response.BaseResponse;

public class NewThirdUserResponse extends BaseResponse {
   /**
    * Bound to the newThirdUserCheck key through SerializedName; false unless set.
    */
   @SerializedName("newThirdUserCheck")
   public boolean mNewThirdUser;

}
