/*
 * Stand-in, not the app's code: part of the maker's middleware SDK, which is not served by any
 * registry. Only the members the app calls, doing what its callers need.
 */
package middleware;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth2;

/** The middleware's environment: the app context it works in. */
public final class AzerothEnv {
    private static final AzerothEnv INSTANCE = new AzerothEnv();

    public static AzerothEnv get() {
        return INSTANCE;
    }

    public Context getContext() {
        return Azeroth2.INSTANCE.getContext();
    }
}
