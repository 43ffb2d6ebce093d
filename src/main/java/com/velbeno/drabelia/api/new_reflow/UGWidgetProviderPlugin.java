/*
 * Declares a plugin contract that receives home-screen widget enable, update and disable events,
 * each paired with a WidgetInfo for the widget concerned.
 */
package com.velbeno.drabelia.api.new_reflow;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.velbeno.utility.plugin.Plugin;

import widget.WidgetInfo;

public interface UGWidgetProviderPlugin extends Plugin {

    void onWidgetEnabled(Context context, WidgetInfo widgetInfo);

    void onWidgetUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, WidgetInfo input);

    void onWidgetDisabled(Context context, WidgetInfo widgetInfo);
}
