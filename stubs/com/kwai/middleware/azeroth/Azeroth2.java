/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package com.kwai.middleware.azeroth;

import android.content.Context;
import android.util.Log;

import app.azeroth.CommonParams;
import app.middleware.AzerothManager;
import app.switches.ConfigProvider;
import app.system.AppEnvironment;
import com.kwai.middleware.azeroth.logger.EventLogger;

/** The middleware's root: the switch provider and event logger the app sets at start. */
public final class Azeroth2 {
    public static final Azeroth2 INSTANCE = new Azeroth2();

    private volatile ConfigProvider configProvider;
    private volatile String product;
    private volatile EventLogger eventLogger;

    private Azeroth2() {
    }

    public void setConfigProvider(ConfigProvider provider) {
        this.configProvider = provider;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public void setEventLogger(EventLogger logger) {
        this.eventLogger = logger;
    }

    /** The logger the middleware's users log through; null before the app sets one. */
    public EventLogger getEventLogger() {
        return eventLogger;
    }

    /** The product the middleware reports its logs under. */
    public void setProduct(String product) {
        this.product = product;
    }

    /** The same root under the SDK's short name. */
    public static final Azeroth2 v = INSTANCE;

    private final WebDebug webDebug = new WebDebug();

    /** The common params of the config the app set at start; null before it. */
    public CommonParams getCommonParams() {
        return AzerothManager.getInstance().getCommonParams();
    }

    /** The app context the middleware works in. */
    public Context getContext() {
        CommonParams params = getCommonParams();
        return params != null && params.getContext() != null ? params.getContext() : AppEnvironment.getApplication();
    }

    /** The web container's debug settings. */
    public WebDebug u() {
        return webDebug;
    }

    /** Reports an error the middleware caught. */
    public void E(Throwable error) {
        Log.e("Azeroth", String.valueOf(error), error);
    }

    /** The handler of errors the middleware's users catch: it reports them as E does. */
    public ExceptionHandler getExceptionHandler() {
        return this::E;
    }

    public interface ExceptionHandler {
        void handle(Throwable error);
    }

    /** Debug settings of the web container; none is on, as no debug tool is here to set one. */
    public static final class WebDebug {
        /** Whether web views drop their cache when created. */
        public boolean x() {
            return false;
        }
    }
}
