/*
 * Returns whether the build channel is google_play, ignoring letter case.
 */
package app.common;

import app.system.AppEnvironment;

public class ChannelUtils {

    public static boolean isGooglePlayChannel() {
        return "google_play".equalsIgnoreCase(AppEnvironment.buildChannel);
    }
}
