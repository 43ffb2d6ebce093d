package executor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands activity lifecycle calls to the init modules.
 */
public interface ActivityLifecycleService {

    void onActivityResumed(Activity activity);

    void onActivityPreCreated(Activity activity, Bundle bundle);
}
