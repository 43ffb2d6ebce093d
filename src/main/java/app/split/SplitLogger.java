/*
 * Writes split-install messages to the log plugin under the tag split_apk, as error or info.
 */
package app.split;

import app.system.AppEnvironment;

import com.velbeno.drabelia.obiwan.plugin.IObiwanLogPlugin;
import com.velbeno.utility.plugin.PluginManager;

public class SplitLogger {
    public static void logInfo(String str) {
        log(str, false);
    }

    public static void log(String str, boolean isError) {
        // Logs only when AppEnvironment.isConnected() is false; otherwise the message is dropped.
        if (!AppEnvironment.isConnected()) {
            if (isError) {
                PluginManager.get(IObiwanLogPlugin.class).e("split_apk", str);
            } else {
                PluginManager.get(IObiwanLogPlugin.class).i("split_apk", str);
            }
        }
    }
}
