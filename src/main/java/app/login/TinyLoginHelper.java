/*
 * Supports the login flow with three static helpers: a GMS availability check, saving a login
 * response into TinyAuthStore, and building the parameter map for a platform login.
 * saveLoginResponse turns every missing value into an empty string before storing it, whether the
 * response, its user info or a single field is null. It calls TinyAuthStore.saveOrClear(true) once
 * all values are written. buildLoginParams applies the same defaulting to the token fields and
 * adds a JSON string whose device_id is AppEnvironment.platformName.
 */
package app.login;

import app.auth.TinyAuthStore;

import com.velbeno.drabelia.tiny.login.api.TinyLoginUserResponse;
import com.velbeno.drabelia.tiny.login.api.TinyUserInfo;

import app.system.AppEnvironment;

import gms.GmsCheckHolder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.DeviceIdHelper;

public final class TinyLoginHelper {
    public static final boolean isGmsAvailable() {
        try {
            // The return value is discarded; if this or any later step throws, the method returns
            // false.
            AppEnvironment.getApplication();
            // The package is checked first, so the availability call is made only when it is
            // installed.
            if (!DeviceIdHelper.isPackageInstalled("com.google.android.gms")) {
                return false;
            }
            // Only a result of 0 counts as available.
            return GmsCheckHolder.availability.checkAvailability(AppEnvironment.getApplication()) == 0;
        } catch (Throwable th) {
            // any failure counts as not available
            return false;
        }
    }

    /**
     * A null response is allowed and stores an empty string under every key.
     */
    public static final void saveLoginResponse(TinyLoginUserResponse response) {
        TinyAuthStore tinyAuthStore = TinyAuthStore.instance;
        String token;
        if (response != null) {
            token = response.mToken;
        } else {
            token = null;
        }
        TinyAuthStore.setToken(token == null ? "" : token);
        TinyUserInfo userInfo;
        String name;
        // Example: a response with token "abc" and null mUserInfo stores token "abc" and an empty
        // name, id and avatar.
        if (response != null && (userInfo = response.mUserInfo) != null) {
            name = userInfo.mName;
        } else {
            name = null;
        }
        TinyAuthStore.setName(name == null ? "" : name);
        TinyUserInfo userInfo2;
        String id;
        if (response != null && (userInfo2 = response.mUserInfo) != null) {
            id = userInfo2.mId;
        } else {
            id = null;
        }
        TinyAuthStore.setId(id == null ? "" : id);
        TinyUserInfo userInfo3;
        String headUrl;
        if (response != null && (userInfo3 = response.mUserInfo) != null) {
            headUrl = userInfo3.mHeadUrl;
        } else {
            headUrl = null;
        }
        TinyAuthStore.setAvatar(headUrl == null ? "" : headUrl);
        String securityToken;
        if (response != null) {
            securityToken = response.mSecurityToken;
        } else {
            securityToken = null;
        }
        // The remaining fields go under fixed string keys through putString2, each defaulting to
        // an empty string in the same way.
        TinyAuthStore.putString2("drabelia_security_token", securityToken == null ? "" : securityToken);
        String tokenClientSalt;
        if (response != null) {
            tokenClientSalt = response.mTokenClientSalt;
        } else {
            tokenClientSalt = null;
        }
        TinyAuthStore.putString2("token_client_salt", tokenClientSalt == null ? "" : tokenClientSalt);
        String passToken;
        if (response != null) {
            passToken = response.mPassToken;
        } else {
            passToken = null;
        }
        TinyAuthStore.putString2("drabelia_pass_token", passToken == null ? "" : passToken);
        String apiClientSalt;
        if (response != null) {
            apiClientSalt = response.mApiClientSalt;
        } else {
            apiClientSalt = null;
        }
        TinyAuthStore.putString2("drabelia_api_client_salt", apiClientSalt == null ? "" : apiClientSalt);
        String apiServiceToken;
        if (response != null) {
            apiServiceToken = response.mApiServiceToken;
        } else {
            apiServiceToken = null;
        }
        TinyAuthStore.putString2("drabelia_api_st", apiServiceToken == null ? "" : apiServiceToken);
        String sid = null;
        if (response != null) {
            sid = response.mSid;
        }
        TinyAuthStore.putString2("drabelia_sid", sid != null ? sid : "");
        // Called last, after every value above has been written.
        TinyAuthStore.saveOrClear(true);
    }

    /**
     * platform is stored as given, even when null, while the other three strings default to empty;
     * token_type is always empty.
     */
    public static final HashMap buildLoginParams(String platform, String token, String tokenSecret, String openId) {
        HashMap hashMap = new HashMap();
        hashMap.put("platform", platform);
        hashMap.put("access_token", token == null ? "" : token);
        hashMap.put("access_token_secret", tokenSecret == null ? "" : tokenSecret);
        hashMap.put("open_id", openId == null ? "" : openId);
        hashMap.put("token_type", "");
        JSONObject jSONObject = new JSONObject();
        try {
            // With org.json, a null platformName removes the key, leaving user_login_info as "{}".
            jSONObject.put("device_id", AppEnvironment.platformName);
            hashMap.put("user_login_info", jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
