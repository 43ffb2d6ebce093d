/*
 * Builds the hot-start query from device, screen, install and build details, then issues an HTTP
 * GET to the hot-start config endpoint. The result is routed to the shared consumer and action
 * singletons. A successful config reaches observers through configSubject, which the config
 * consumer feeds. Because it is a PublishSubject, subscribers see only configs emitted after they
 * subscribe, so they should subscribe before requestHotStart is called.
 */
package hotstart;

import json.EventParams;

import app.common.TinyPrefs;

import app.info.StartupFlags;

import app.utils.AppContext;
import app.utils.DeviceIdHelper;
import app.utils.MuidProvider;
import app.utils.ScreenUtils;

import app.system.AppEnvironment;
import app.system.SystemInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

import tiny.net.api.TinyHttpClient;

public final class HotStartLoader {
  public static final HotStartLoader INSTANCE = null;

  public static final PublishSubject<EventParams> configSubject =
      PublishSubject.create();

  public static final Observable<EventParams> observeHotStartConfig() {
    // hide() keeps callers from casting back to the subject and emitting configs themselves.
    return configSubject.hide();
  }

  public static final void requestHotStart() {
    int startCount = TinyPrefs.getStartCount();
    String muid = MuidProvider.getMuid(DeviceIdHelper.getDeviceId(AppContext.INSTANCE));
    HashMap<String, String> params = new HashMap<>();
    params.put("mark", AppEnvironment.platformName);
    params.put("manufacturer", AppEnvironment.deviceModel);
    params.put("startup", String.valueOf(startCount));
    params.put("channel", AppEnvironment.buildChannel);
    params.put("data", "");
    params.put("enable_push", "1");
    params.put("signature", SystemInfo.getPackageSignature(AppContext.INSTANCE, AppEnvironment.mainProcessName));
    params.put("muid", muid);
    params.put("width", String.valueOf(ScreenUtils.getScreenWidth(AppContext.INSTANCE)));
    params.put("height", String.valueOf(ScreenUtils.getScreenHeight(AppContext.INSTANCE)));
    params.put("shumeng_id", AppEnvironment.installerName);
    params.put("umid", AppEnvironment.networkType);
    StartupFlags.setFlagChecked("hotStart", false);
    // Subscribing starts the request; doFinally runs after success, error or disposal.
    TinyHttpClient.getWithProgress(TinyHttpClient.INSTANCE,
            "o/config/hotStart", params, TypeToken.get(EventParams.class), null, 8).doFinally(HotStartFinallyAction.INSTANCE)
        .subscribe(HotStartConfigConsumer.INSTANCE, HotStartErrorConsumer.INSTANCE, HotStartCompleteAction.INSTANCE);
  }
}
