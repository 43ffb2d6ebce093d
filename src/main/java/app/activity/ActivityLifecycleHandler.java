/*
 * Abstract base that adds start and stop hooks which do nothing unless overridden.
 */
package app.activity;

import android.app.Activity;

public abstract class ActivityLifecycleHandler extends ActivityBase {
    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
