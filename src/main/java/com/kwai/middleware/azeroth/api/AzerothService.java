/*
 * Retrofit interface with one call, which fetches runtime configuration for the SDK and returns it
 * as an RxJava Observable.
 */
package com.kwai.middleware.azeroth.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

import r32.BridgeRequest;

public interface AzerothService {

  /**
   * sdk 相关运行时配置信息
   *
   * @return response
   */
  @GET("/rest/zt/appsupport/configs")
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<BridgeRequest<JsonObject>> getSDKConfig(@QueryMap Map<String, Object> params);

}
