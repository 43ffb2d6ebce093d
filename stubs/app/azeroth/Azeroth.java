/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

import app.middleware.AzerothManager;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.EventLogger;

/** The middleware's root as its route helpers see it: debug mode and the event logger. */
public final class Azeroth {
    private static final Azeroth INSTANCE = new Azeroth();

    public static Azeroth get() {
        return INSTANCE;
    }

    /** The debug mode of the common params the app set at start; off before it. */
    public boolean isDebugMode() {
        CommonParams params = AzerothManager.getInstance().getCommonParams();
        return params != null && params.isDebugMode();
    }

    /** The event logger the app set on the middleware. */
    public EventLogger getLogger() {
        return Azeroth2.INSTANCE.getEventLogger();
    }
}
