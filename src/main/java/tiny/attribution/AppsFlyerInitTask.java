package tiny.attribution;

import app.elmerio.BaseInitTask;

/**
 * Start of the attribution SDK, in the main process behind the attach barrier. The SDK start
 * itself belongs with the attribution plugin (TinyAppsFlyerPluginImpl) and is added here when
 * that area joins the build.
 */
public final class AppsFlyerInitTask extends BaseInitTask {
    public static final AppsFlyerInitTask INSTANCE = new AppsFlyerInitTask();

    @Override
    public void executeInner() {
    }

    @Override
    public String getName() {
        return "AppsFlyerInitTask";
    }
}
