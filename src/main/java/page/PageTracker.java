package page;

import android.content.ComponentName;

import app.config.ElementConfig;

/**
 * Which activity is in front and how many are alive.
 */
public class PageTracker implements ElementConfig {
    public ComponentName componentName;
    public int activityCount;

    @Override
    public ComponentName getComponentName() {
        return componentName;
    }

    public boolean isLastActivity() {
        return activityCount <= 1;
    }
}
