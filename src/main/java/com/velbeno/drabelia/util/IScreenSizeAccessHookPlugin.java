package com.velbeno.drabelia.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import com.velbeno.utility.plugin.Plugin;

/**
 * Answers screen-size queries in place of ScreenUtils, with its own cache and multi-window state;
 * ScreenSizeHelper falls back to ScreenUtils while no implementation is available.
 */
public interface IScreenSizeAccessHookPlugin extends Plugin {
    void disableCache();

    void updateMultiWindowModeStatus();

    void updateMultiWindowModeStatus(boolean isMultiWindowEnabled);

    int getNavigationBarHeight(Context context);

    Point getRealScreenSize(Context context);

    int getScreenHeightPx(Context context);

    int getScreenWidthPx(Context context);

    void updateCache(Configuration configuration);
}
