package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The app's live activities, got through Singleton.
 */
public interface ActivityStack {
    /** The activity in front, null when none is alive. */
    Activity getCurrentActivity();

    List<WeakReference<? extends Activity>> getActivityReferences();

    Activity getTopActivity();
}
