package app.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Per-activity lifecycle callbacks, dispatched by the activity itself to the handlers it holds.
 * Every callback is empty; subclasses override only those they need.
 */
public abstract class ActivityBase {

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
