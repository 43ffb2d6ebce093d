package notification;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import lifecycle.ActivityLifecycleBase;

/**
 * A screen created from a push click reports the click (PushClickHandler); screens that get the
 * click as a new intent report it through the activity interceptor.
 */
public final class PushActivityLifecycleCallbacks extends ActivityLifecycleBase {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null && activity instanceof FragmentActivity) {
            PushClickHandler.handle((FragmentActivity) activity, activity.getIntent());
        }
    }
}
