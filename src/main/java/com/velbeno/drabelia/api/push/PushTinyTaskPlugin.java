/*
 * Declares a plugin contract for push-related startup tasks: starting the push process, binding a
 * token, first-frame and hot-start request notifications, and logging DFM download timing. A
 * static helper fills in default arguments for that last call.
 */
package com.velbeno.drabelia.api.push;

import com.velbeno.utility.plugin.Plugin;

public interface PushTinyTaskPlugin extends Plugin {

    void launchPushProcessInTinyKill();

    void executeInner();

    void logEarlyFilePath();

    void bindFirebaseToken(boolean fromService, String token);

    void onDiscoveryFirstFrame();

    void onHotStartRequestError();

    void onHotStartRequestEnd();

    void onPWAFirstFrame();

    void logLaunchMainProcessDownloadDFM(String bundleId, long countDuration, String bundleName, int systemTime);

    final class DefaultImpls {
        // Replaces the arguments flagged in mask by their defaults; bundleName is always passed as null.
        public static void logLaunchMainProcessDownloadDFMWithDefaults(PushTinyTaskPlugin plugin, String bundleId, long countDuration, String bundleName, int systemTime, int mask, Object marker) {
            // Bit 2 selects countDuration and bit 8 selects systemTime; for example, mask 10
            // zeroes both, while mask 2 zeroes only countDuration.
            if ((mask & 2) != 0)
                countDuration = 0;
            bundleName = null;
            if ((mask & 8) != 0)
                systemTime = 0;
            plugin.logLaunchMainProcessDownloadDFM(bundleId, countDuration, bundleName, systemTime);
        }
    }

}
