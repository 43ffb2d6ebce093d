/*
 * Builds invitation requests on TinyHttpClient.INSTANCE. Two POST calls bind an inviter: one by
 * the code with its source and scene, one by a link with its scene. A GET fetches the cold-start
 * popup config. Each call returns an Observable of the reply, parsed into the class given by its
 * TypeToken.
 */
package app.tiny.api;

import app.playcoin.AppPopupConfig;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;

import tiny.net.api.TinyHttpClient;

import velbeno.drabelia.tiny.fission.dialog.entity.TinyClientRedPacketResponse;

/**
 * Invitation requests: binding an inviter's code (typed, copied or found in a link) and the
 * cold-start popup config. The reply is parsed whole into the given type.
 */
public final class BindCodeApi {

   public static final Observable<TinyClientRedPacketResponse> bindByCode(String code, String source, String scene) {
      HashMap<String, String> params = new HashMap<>();
      params.put("code", code);
      params.put("source", source);
      params.put("scene", scene);
      return TinyHttpClient.post$default(TinyHttpClient.INSTANCE, "o/tiny/bindCode/bind", params, TypeToken.get(TinyClientRedPacketResponse.class), null, 8);
   }

   public static final Observable<TinyClientRedPacketResponse> bindByUrl(String url, String scene) {
      HashMap<String, String> params = new HashMap<>();
      params.put("url", url);
      params.put("scene", scene);
      return TinyHttpClient.post$default(TinyHttpClient.INSTANCE, "o/tiny/bindCode/bindByUrl", params, TypeToken.get(TinyClientRedPacketResponse.class), null, 8);
   }

   public static final Observable<AppPopupConfig> requestColdStart() {
      // The cold-start request sends an empty parameter map.
      return TinyHttpClient.INSTANCE.get("o/tiny/fission/coldStart", new HashMap<String, String>(), TypeToken.get(AppPopupConfig.class));
   }
}
