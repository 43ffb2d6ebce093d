package common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Runs before an activity's super.onCreate: the saved state is read with the app's class loader,
 * so the app's own Parcelables in it restore.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void prepare(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(activity.getClassLoader());
        }
    }
}
