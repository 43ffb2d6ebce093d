/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body. A subclass
 * registered with the Application then overrides only the callbacks it handles.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Application-wide activity callbacks with every callback empty; subclasses override only those
 * they need.
 */
public abstract class ActivityLifecycleBase implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Empty, so nothing is added to the saved-state bundle unless a subclass does it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
