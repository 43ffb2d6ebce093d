package com.kwai.middleware.azeroth.api;

import ac.l;

import app.annotation.f;
import app.annotation.k;
import app.annotation.u;

import io.reactivex.Observable;

import java.util.Map;

import r32.BridgeRequest;

/**
 * Declares the SDK runtime config request; results arrive through an RxJava Observable.
 */
public interface AzerothService {

  /**
   * sdk 相关运行时配置信息
   *
   * @return response
   */
  @f("/rest/zt/appsupport/configs")
  @k("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  Observable<BridgeRequest<l>> getSDKConfig(@u Map<String, Object> params);

}
