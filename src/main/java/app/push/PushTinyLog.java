/*
 * Formats push log entries and sends them to the log plugin at debug, info, warning or error
 * level. Each entry becomes one bracketed tag string. Every call looks the plugin up again through
 * PluginManager and logs under "push" with the name "PushTinyLog". The two-argument helpers log
 * with no message.
 */
package app.push;

import com.velbeno.drabelia.obiwan.plugin.IObiwanLogPlugin;
import com.velbeno.utility.plugin.PluginManager;

/**
 * Log helper that forwards push log lines to the Obiwan log plugin.
 */
public final class PushTinyLog {

    public static final void error(String module, String key) {
        logError(module, key, null);
    }

    public static final void debug(String module, String key) {
        logDebug(module, key, null);
    }

    public static final void info(String module, String key) {
        logInfo(module, key, null);
    }

    /**
     * A null or empty message drops the second bracket pair. For example, ("GzipUtil",
     * "uncompress", null) gives "[GzipUtil-uncompress]", while the message "boom" gives
     * "[GzipUtil-uncompress][boom]".
     */
    public static final String formatTag(String module, String key, String message) {
        boolean isMessageEmpty = message == null || message.length() == 0;
        return isMessageEmpty ? ("[" + module + "-" + key + "]") : ("[" + module + "-" + key + "][" + message + "]");
    }

    public static final void logDebug(String module, String key, String message) {
        String tag = formatTag(module, key, message);
        PluginManager.get(IObiwanLogPlugin.class).dm("push", "PushTinyLog", tag);
        formatTag(module, key, message);
    }

    public static final void logError(String module, String key, String message) {
        String tag = formatTag(module, key, message);
        PluginManager.get(IObiwanLogPlugin.class).em("push", "PushTinyLog", tag);
        formatTag(module, key, message);
    }

    public static final void logInfo(String module, String key, String message) {
        String tag = formatTag(module, key, message);
        PluginManager.get(IObiwanLogPlugin.class).im("push", "PushTinyLog", tag);
        formatTag(module, key, message);
    }

    /**
     * Warning is the only level with no two-argument helper, so callers always pass the message
     * themselves.
     */
    public static final void logWarn(String module, String key, String message) {
        String tag = formatTag(module, key, message);
        PluginManager.get(IObiwanLogPlugin.class).wm("push", "PushTinyLog", tag);
        formatTag(module, key, message);
    }

}
