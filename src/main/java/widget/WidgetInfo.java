package widget;

/**
 * The home-screen widget that a UGWidgetProviderPlugin call is about. The plugin's implementation
 * and the widget providers that would hand it over are not in this tree, so nothing reads it yet.
 */
public class WidgetInfo {
}
