/*
 * Runs the Google third-party login. startLogin launches SSO, and once a token arrives
 * checkThirdUser asks the server whether the account is new. New users go through
 * handleNewThirdUser's age-gate check. Existing users, and new users with no age gate, reach
 * handleLoginResponse, which calls login. login gets the cached or freshly loaded key pair, builds
 * the request parameters, signs them with the current time and posts them. The static fields
 * keyPair, token and loginType carry state between these steps, and startLogin sets token and
 * loginType before the later steps read them. Each server reply is observed on the main thread,
 * and the subscription ends when the activity is destroyed.
 */
package app.login;

import android.widget.Toast;

import app.common.DelayedExecutor;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.ITinyConfigPlugin;
import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.drabelia.tiny.login.activity.TinyLoginActivity;
import com.velbeno.drabelia.tiny.login.api.TinyLoginUserResponse;
import com.velbeno.drabelia.tiny.networking.TinyKwaiAPIException;
import com.velbeno.utility.plugin.PluginManager;

import crypto.KeySigner;

import trace.TraceContext;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;

import login.AccountApi;
import login.AgeGateResponse;
import login.NewThirdUserResponse;

import login.ThirdPartyTokenCallback;

import org.json.JSONObject;

import scheduler.BizScheduler;

public final class TinyLoginFlow {
    /**
     * Cached by KeyPairSetter after the first successful load. signParams signs only while this
     * field is set.
     */
    public static KeyPair keyPair;
    /**
     * Holds the SSO access token saved by startLogin. After a successful login it is sent to the
     * JS bridge.
     */
    public static String token;
    /**
     * Stays at -999 until startLogin sets it. handleLoginResponse compares it with -100.
     */
    public static int loginType = -999;

    public static final String getToken() {
        return token;
    }

    public static final void setToken(String str) {
        token = str;
    }

    /**
     * Returns the cached pair at once, or else loads it. A successful load caches the pair, and a
     * failed load is logged but still reaches the subscriber.
     */
    public static final Observable<KeyPair> fetchKeyPair() {
        KeyPair keyPair2 = keyPair;
        if (keyPair2 == null) {
            return KeySigner.loadKeyPair().doOnNext(KeyPairSetter.INSTANCE).doOnError(ErrorLogger.INSTANCE);
        }
        return Observable.just(keyPair2);
    }

    public static final Observable<TinyLoginUserResponse> login(final String platform, final String accessToken, final String tokenSecret, final String openId) {
        return fetchKeyPair().flatMap(new Function<KeyPair, ObservableSource<? extends TinyLoginUserResponse>>() {
            @Override
            public ObservableSource<? extends TinyLoginUserResponse> apply(KeyPair it) {
                // Params are built inside flatMap, so signing runs after the pair is available. On
                // the load path, doOnNext has already cached keyPair before this runs, which
                // signParams needs.
                HashMap<String, String> params = TinyLoginHelper.buildLoginParams(platform, accessToken, tokenSecret, openId);
                signParams(params);
                // The result is moved to the network scheduler here, and each caller switches
                // again to the main thread.
                return AccountApi.thirdPlatformLogin(params).observeOn(BizScheduler.networkThread);
            }
        });
    }

    // Adds the current time and its signature made with the cached private key.
    public static final void signParams(HashMap<String, String> hashMap) {
        // With no cached key pair the map is left unchanged and the request goes out without raw
        // or secret.
        if (keyPair != null) {
            String valueOf = String.valueOf(System.currentTimeMillis());
            hashMap.put("raw", valueOf);
            try {
                // Never taken; lets the checked exceptions below be caught.
                if (false) {
                    throw (InvalidKeyException) null;
                }
                if (false) {
                    throw (NoSuchAlgorithmException) null;
                }
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                if (false) {
                    throw (SignatureException) null;
                }
                // Stores the signature of the same timestamp string that was put under raw. If
                // signing throws one of the caught exceptions, raw is kept but secret is absent.
                hashMap.put("secret", KeySigner.sign(keyPair.getPrivate(), valueOf));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (SignatureException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the login type and clears the logged-in flag before launching Google SSO. The
     * outcome comes back through the ThirdPartyTokenCallback.
     */
    public static final void startLogin(int type, int loginMode, final TinyDrabeliaActivity activity, final TinyLoginActivity.LoginCallback callback) {
        loginType = type;
        // The logged-in flag is reset before SSO. Later in this flow, only checkThirdUser's
        // new-user branch sets it to true.
        LoginLogger.setLoggedIn(false);
        GoogleSsoLauncher.launchGoogleSso(activity, new ThirdPartyTokenCallback() {
            @Override
            public void onSuccess(String platform, String accessToken, String tokenSecret, String openId) {
                // The token is stored before the server check, so handleLoginResponse can forward
                // it after success.
                TinyLoginFlow.setToken(accessToken);
                TinyLoginFlow.checkThirdUser(activity, platform, accessToken, tokenSecret, openId, callback);
            }

            @Override
            public void onError(int code, String message) {
                // SSO failure or cancel ends the flow here. Only the message is forwarded, not the
                // code, and the message is null when Google Play services are missing.
                callback.onResult(false, message);
            }
        });
    }

    public static final void checkThirdUser(final TinyDrabeliaActivity tinyDrabeliaActivity, final String platform, final String accessToken, final String tokenSecret, final String openId, final TinyLoginActivity.LoginCallback loginCallback) {
        // The check sends the parameters from buildLoginParams without signing them. The reply is
        // observed on the main thread and bound to the activity's DESTROY event.
        AccountApi.checkNewThirdUser(TinyLoginHelper.buildLoginParams(platform, accessToken, tokenSecret, openId)).observeOn(BizScheduler.mainThread).compose(tinyDrabeliaActivity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<NewThirdUserResponse>() {
            @Override
            public void accept(NewThirdUserResponse it) {
                // A null response counts as an existing user and goes straight to login.
                if (it != null && it.mNewThirdUser) {
                    TinyLoginFlow.handleNewThirdUser(tinyDrabeliaActivity, platform, accessToken, tokenSecret, openId, loginCallback);
                    // The flag is set as soon as handleNewThirdUser has subscribed, before the
                    // age-gate reply arrives.
                    LoginLogger.setLoggedIn(true);
                    return;
                }
                TinyLoginFlow.handleLoginResponse(tinyDrabeliaActivity, platform, accessToken, tokenSecret, openId, loginCallback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                // A failed check fails the login with the throwable's message.
                loginCallback.onResult(false, th.getMessage());
                if (TraceContext.isEnabled()) {
                    th.getMessage();
                }
            }
        });
    }

    public static final void handleNewThirdUser(final TinyDrabeliaActivity tinyDrabeliaActivity, final String platform, final String accessToken, final String tokenSecret, final String openId, final TinyLoginActivity.LoginCallback loginCallback) {
        AccountApi.getAgeGateConfig(platform).observeOn(BizScheduler.mainThread).compose(tinyDrabeliaActivity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<AgeGateResponse>() {
            @Override
            public void accept(final AgeGateResponse ageGateResponse) {
                // An open age gate stops the flow. The caller gets a failure with an empty
                // message, login is never called, and a toast appears only when tracing is on.
                if (ageGateResponse != null && ageGateResponse.mOpenAgeGate) {
                    loginCallback.onResult(false, "");
                    PluginManager.get(ITinyBusinessPlugin.class).showNormalDFMProgressDialog();
                    if (TraceContext.isEnabled()) {
                        Toast.makeText(tinyDrabeliaActivity, "新用户且需要ageGate", Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
                // When the response is null or the age gate is closed, the flow continues as an
                // ordinary login.
                TinyLoginFlow.handleLoginResponse(tinyDrabeliaActivity, platform, accessToken, tokenSecret, openId, loginCallback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                loginCallback.onResult(false, th.getMessage());
                if (TraceContext.isEnabled()) {
                    th.getMessage();
                }
            }
        });
    }

    public static final void handleLoginResponse(final TinyDrabeliaActivity tinyDrabeliaActivity, String platform, final String accessToken, String tokenSecret, String openId, final TinyLoginActivity.LoginCallback loginCallback) {
        login(platform, accessToken, tokenSecret, openId).observeOn(BizScheduler.mainThread).compose(tinyDrabeliaActivity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<TinyLoginUserResponse>() {
            @Override
            public void accept(TinyLoginUserResponse it) {
                // Success requires a response that is neither a trinity account nor marked
                // deleted. For example, mIsTrinityAccount false with a null mAccountDeleteInfo
                // succeeds, while mIsAccountDeleted true falls to the failure block. A null
                // response also takes the success path, because its delete info reads as null.
                if (it == null || !it.mIsTrinityAccount) {
                    TinyLoginUserResponse.TinyAccountDeleteInfo accountDeleteInfo = it != null ? it.mAccountDeleteInfo : null;
                    if (accountDeleteInfo == null || !accountDeleteInfo.mIsAccountDeleted) {
                        // The caller hears of success before the response is saved and before the
                        // plugins and EventBus are notified.
                        loginCallback.onResult(true, "");
                        PluginManager.get(ITinyConfigPlugin.class).onLoginStatusChanged();
                        TinyLoginHelper.saveLoginResponse(it);
                        PluginManager.get(ITordaLiaPlugin.class).onLogin();
                        // The login event is posted through DelayedExecutor with a zero delay
                        // instead of running inline.
                        DelayedExecutor.postDelayed(LoginEventPoster.INSTANCE, 0L);
                        // Any login type except -100 also sends a pwa_login event to the JS
                        // bridge, carrying the saved token or an empty string.
                        if (TinyLoginFlow.loginType != -100) {
                            JSONObject jSONObject = new JSONObject();
                            // put declares JSONException. If it throws, the object is still
                            // dispatched without a token.
                            try {
                                String t = TinyLoginFlow.getToken();
                                if (t == null) {
                                    t = "";
                                }
                                jSONObject.put("token", t);
                            } catch (Throwable th) {
                            }
                            PluginManager.get(ITinyBusinessPlugin.class).dispatchEventListenerFromJsBridge("pwa_login", jSONObject.toString());
                            return;
                        }
                        return;
                    }
                }
                // Reached for trinity or deleted accounts. The caller gets a failure with an empty
                // message and a dialog is shown.
                loginCallback.onResult(false, "");
                PluginManager.get(ITinyBusinessPlugin.class).showNormalDFMProgressDialog();
                // The toast appears only when tracing is on, and its reason is checked in order:
                // trinity account, then deleted account, then a generic text.
                if (TraceContext.isEnabled()) {
                    String failureReason = "";
                    if (it.mIsTrinityAccount) {
                        failureReason = "trinity账号融合的号";
                    } else {
                        TinyLoginUserResponse.TinyAccountDeleteInfo accountDeleteInfo = it.mAccountDeleteInfo;
                        if (accountDeleteInfo != null && accountDeleteInfo.mIsAccountDeleted) {
                            failureReason = "正在删除的号";
                        } else {
                            failureReason = "其他错误";
                        }
                    }
                    Toast.makeText(tinyDrabeliaActivity, failureReason, Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                // Every error fails the caller first. API error code 1190 also shows the dialog.
                loginCallback.onResult(false, th.getMessage());
                if (th instanceof TinyKwaiAPIException) {
                    TinyKwaiAPIException tinyKwaiAPIException = (TinyKwaiAPIException) th;
                    if (tinyKwaiAPIException.errorCode == 1190) {
                        PluginManager.get(ITinyBusinessPlugin.class).showNormalDFMProgressDialog();
                    }
                }
                if (TraceContext.isEnabled()) {
                    th.getMessage();
                }
            }
        });
    }
}
