/*
 * Shows PopupWindows through the popup hook plugin when one is registered and available, and
 * otherwise calls the PopupWindow method directly.
 */
package app.common;

import android.view.View;
import android.widget.PopupWindow;

import com.velbeno.drabelia.util.IKwaiPopupWindowHookPlugin;
import com.velbeno.utility.plugin.PluginManager;

public class PopupWindowHelper {

    /**
     * Returns null both when no plugin is registered and when the registered one reports it is
     * unavailable, so callers need only a null check.
     */
    public static IKwaiPopupWindowHookPlugin getHookPlugin() {
        IKwaiPopupWindowHookPlugin plugin = PluginManager.get(IKwaiPopupWindowHookPlugin.class);
        if (plugin != null && plugin.isAvailable()) {
            return plugin;
        }
        return null;
    }

    /**
     * Uses the plugin's matching hook when present, otherwise the plain showAsDropDown.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        IKwaiPopupWindowHookPlugin plugin = getHookPlugin();
        if (plugin != null) {
            plugin.hookShowAsDropDown(popupWindow, anchor);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Passes the offsets and gravity through unchanged on both paths.
     */
    public static void showAsDropDownWithOffset(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        IKwaiPopupWindowHookPlugin plugin = getHookPlugin();
        if (plugin != null) {
            plugin.hookShowAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * Same choice as the drop-down methods: the hooked call when a plugin is present, otherwise
     * the plain showAtLocation.
     */
    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        IKwaiPopupWindowHookPlugin plugin = getHookPlugin();
        if (plugin != null) {
            plugin.hookShowAtLocation(popupWindow, parent, gravity, x, y);
        } else {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }
}
