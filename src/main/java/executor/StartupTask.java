package executor;

import android.app.Activity;
import android.os.Bundle;

/**
 * The init module dispatcher as the app holds it: put on the event bus at Application.onCreate,
 * and told when the home activity is created and destroyed.
 */
public interface StartupTask extends ActivityLifecycleService {

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityDestroy(Activity activity);
}
