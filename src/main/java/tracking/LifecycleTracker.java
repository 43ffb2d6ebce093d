package tracking;

import app.activity.ActivityLifecycleHandler;

/**
 * The lifecycle handler every activity registers for itself in onCreate. It keeps the base
 * handler's callbacks.
 */
public class LifecycleTracker extends ActivityLifecycleHandler {
}
