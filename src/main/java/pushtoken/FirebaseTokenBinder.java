package pushtoken;

import app.common.TinyPrefs;
import app.push.PushTinyLog;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import net.ellazo.RequestBuilder;
import net.ellazo.ResponseCallback;

import response.BaseResponse;

/**
 * Binds the messaging token to this device on the API server. The token is kept as the request
 * token first; once the server holds it, it becomes the push register token and the business
 * plugin hears of it (requestBindPushTokenSuccess).
 */
public final class FirebaseTokenBinder {
    public static final String TAG = "FirebaseTokenBinder";

    /**
     * Without needBind, a token the server already holds is not sent again. An empty token is
     * ignored.
     */
    public static void bind(boolean needBind, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TinyPrefs.setRequestToken(token);
        if (!needBind && token.equals(TinyPrefs.getPushRegisterToken())) {
            PushTinyLog.logDebug(TAG, "bind", "already bound");
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.setApiPath("o/push/token/bind");
        request.setPost(true);
        request.getParams().put("push_token", token);
        request.getParams().put("provider", "firebase");
        request.<BaseResponse>build().enqueue(BaseResponse.class, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure() {
                PushTinyLog.error(TAG, "onRequestFailed");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getResult() != 1) {
                    PushTinyLog.logError(TAG, "onRequestSuccess", "result=" + response.getResult());
                    return;
                }
                TinyPrefs.setPushRegisterToken(token);
                PluginManager.get(ITinyBusinessPlugin.class).requestBindPushTokenSuccess(token);
            }
        });
    }
}
