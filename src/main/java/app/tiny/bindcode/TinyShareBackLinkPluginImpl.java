package app.tiny.bindcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.link.model.LinkInfo;
import app.log3.Analytics;
import app.system.AppEnvironment;

import com.velbeno.drabelia.ioc.ITinyShareBackLinkPlugin;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import share.ShareResponse;

/**
 * ITinyShareBackLinkPlugin: keeps the last link the app was opened with from a share (the
 * "tiny_share_back_link" preferences) and logs each outside link the router receives.
 */
public final class TinyShareBackLinkPluginImpl implements ITinyShareBackLinkPlugin {
    private static final String PREFS_NAME = "tiny_share_back_link";

    @Override
    public boolean saveShareBackLinkInfo(LinkInfo linkInfo, boolean isFirstShown) {
        String link = TextUtils.isEmpty(linkInfo.longLink) ? linkInfo.shortLink : linkInfo.longLink;
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        return AppEnvironment.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString("link", link)
            .putLong("timestamp", linkInfo.timestamp)
            .putBoolean("first_shown", isFirstShown)
            .commit();
    }

    // Nothing in the app requests a share back from the server.
    @Override
    public Observable<ShareResponse> requestShareBack(String shareToken, String deviceId, String sourceApp,
            String sourceAppSign, String target, String type, String referrer, String nonce) {
        return Observable.empty();
    }

    @Override
    public void logShareBackFlow(Intent intent, String event) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("event", event);
            params.put("url", data.toString());
            Analytics.logger.logCustomEvent("tiny_share_back_flow", params.toString());
        } catch (JSONException e) {
            // Both values are strings: put never throws here.
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
