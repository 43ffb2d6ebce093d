package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity from an activity. Always through startActivityForResult, which activities
 * of the app route through their start interceptors; request code -1 expects no result.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
