package login;

import com.velbeno.drabelia.tiny.login.api.TinyLoginUserResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import tiny.net.api.TinyHttpClient;
import com.google.gson.reflect.TypeToken;
import response.BaseResponse;

public final class AccountApi {

   /**
    * Sends an empty parameter map; the reply is parsed into the BaseResponse type taken from
    * TypeToken.
    */
   public static final Observable checkToken() {
      return TinyHttpClient.INSTANCE.get("o/user/token/check", new HashMap<String, String>(), TypeToken.get(BaseResponse.class));
   }

   public static final Observable getAgeGateConfig(String loginType) {
      HashMap<String, String> params = new HashMap<>();
      // A null loginType is still stored, since HashMap accepts null values.
      params.put("loginType", loginType);
      return TinyHttpClient.INSTANCE.get("o/user/register/ageGateConfig", params, TypeToken.get(AgeGateResponse.class));
   }

   /**
    * These POST calls send the caller's map object as given; each reply type comes from
    * TypeToken.
    */
   public static final Observable logout(HashMap params) {
      return TinyHttpClient.post$default(TinyHttpClient.INSTANCE, "o/user/logout", params, TypeToken.get(BaseResponse.class), null, 8);
   }

   public static final Observable checkNewThirdUser(HashMap params) {
      return TinyHttpClient.post$default(TinyHttpClient.INSTANCE, "o/user/register/newThirdUserCheck", params, TypeToken.get(NewThirdUserResponse.class), null, 8);
   }

   public static final Observable thirdPlatformLogin(HashMap params) {
      return TinyHttpClient.post$default(TinyHttpClient.INSTANCE, "o/user/thirdPlatformLogin", params, TypeToken.get(TinyLoginUserResponse.class), null, 8);
   }
}
