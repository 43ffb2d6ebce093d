/*
 * Routes screen-size queries and cache updates to the screen-size hook plugin when it reports
 * itself available. Getters fall back to ScreenUtils otherwise, while the cache and multi-window
 * setters do nothing. The plugin is fetched from PluginManager again on each use rather than held.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import com.velbeno.drabelia.util.IScreenSizeAccessHookPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.utils.ScreenUtils;

public final class ScreenSizeHelper {
    /**
     * Without an available plugin there is no cache to disable, so nothing happens.
     */
    public static void disableCache2() {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            PluginManager.get(IScreenSizeAccessHookPlugin.class).disableCache();
        }
    }

    /**
     * The no-argument form lets the plugin determine the status itself. setMultiWindowModeStatus
     * passes an explicit value instead.
     */
    public static void updateMultiWindowModeStatus2() {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            PluginManager.get(IScreenSizeAccessHookPlugin.class).updateMultiWindowModeStatus();
        }
    }

    /**
     * The plugin's value takes priority. ScreenUtils is used only when the plugin is unavailable.
     */
    public static int getNavigationBarHeight2(Context context) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            return PluginManager.get(IScreenSizeAccessHookPlugin.class).getNavigationBarHeight(context);
        }
        return ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * Same plugin-first rule, applied to the real screen size.
     */
    public static Point getRealScreenSize2(Context context) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            return PluginManager.get(IScreenSizeAccessHookPlugin.class).getRealScreenSize(context);
        }
        return ScreenUtils.getRealScreenSize(context);
    }

    /**
     * Height in pixels, from the plugin when available, otherwise from ScreenUtils.
     */
    public static int getScreenHeightPx2(Context context) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            return PluginManager.get(IScreenSizeAccessHookPlugin.class).getScreenHeightPx(context);
        }
        return ScreenUtils.getScreenHeightPx(context);
    }

    /**
     * Width in pixels, chosen by the same rule as the height.
     */
    public static int getScreenWidthPx2(Context context) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            return PluginManager.get(IScreenSizeAccessHookPlugin.class).getScreenWidthPx(context);
        }
        return ScreenUtils.getScreenWidthPx(context);
    }

    /**
     * Passes the new configuration to the plugin's cache. Nothing happens when the plugin is
     * unavailable.
     */
    public static void updateCache2(Configuration configuration) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            PluginManager.get(IScreenSizeAccessHookPlugin.class).updateCache(configuration);
        }
    }

    /**
     * Nothing happens when the plugin is unavailable.
     */
    public static void setMultiWindowModeStatus(boolean isMultiWindowEnabled) {
        if (PluginManager.get(IScreenSizeAccessHookPlugin.class).isAvailable()) {
            PluginManager.get(IScreenSizeAccessHookPlugin.class).updateMultiWindowModeStatus(isMultiWindowEnabled);
        }
    }
}
