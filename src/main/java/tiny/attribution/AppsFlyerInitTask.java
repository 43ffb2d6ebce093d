package tiny.attribution;

import android.app.Application;

import app.elmerio.BaseInitTask;
import app.system.AppEnvironment;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import kwai.lite.video.R;

/**
 * Start of the attribution SDK, in the main process behind the attach barrier. Its conversion
 * callbacks fill ConversionStore: the first-launch flag of the install and the link an
 * attributed open came with.
 */
public final class AppsFlyerInitTask extends BaseInitTask {
    public static final AppsFlyerInitTask INSTANCE = new AppsFlyerInitTask();

    public static final AppsFlyerConversionListener CONVERSION_LISTENER = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> data) {
            ConversionStore.InstanceHolder.INSTANCE.setFirstLaunch(Boolean.TRUE.equals(data.get("is_first_launch")));
        }

        @Override
        public void onConversionDataFail(String error) {
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> data) {
            // An open without a link keeps the one saved before.
            if (data.get("link") != null) {
                ConversionStore.InstanceHolder.INSTANCE.setSavedDeepLink(data.get("link"));
            }
        }

        @Override
        public void onAttributionFailure(String error) {
        }
    };

    @Override
    public void executeInner() {
        Application application = AppEnvironment.getApplication();
        AppsFlyerLib.getInstance().init(application.getString(R.string.app_key_apps_flyer_client_id),
                CONVERSION_LISTENER, application);
        AppsFlyerLib.getInstance().start(application);
    }

    @Override
    public String getName() {
        return "AppsFlyerInitTask";
    }
}
