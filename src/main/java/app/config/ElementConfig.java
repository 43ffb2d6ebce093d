package app.config;

import android.content.ComponentName;

/**
 * The screen the logger last saw in front.
 */
public interface ElementConfig {
    ComponentName getComponentName();
}
