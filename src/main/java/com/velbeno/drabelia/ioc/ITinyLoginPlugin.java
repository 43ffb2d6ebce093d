package com.velbeno.drabelia.ioc;

import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

import io.reactivex.Observable;

import response.BaseResponse;

import app.activity.ActivityResultCallback;

import login.ThirdPartyTokenCallback;

public interface ITinyLoginPlugin extends Plugin {
  Observable<BaseResponse> checkTinyLoginState();

  String getUserTokenContentProviderSimpleClassName();

  void logout();

  /**
   * Returns nothing; the outcome arrives only through the callback, and refer is a plain int.
   */
  void login(int refer, Context context, ActivityResultCallback callback);

  void getThirdPlatformAccessToken(Context context,
      ThirdPartyTokenCallback thirdPartyTokenCallback);
}
