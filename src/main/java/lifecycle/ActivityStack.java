package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The live activities, as the activity tracker keeps them; got through Singleton.get. Until the
 * tracker is registered, Singleton hands out a default that knows no activity.
 */
public interface ActivityStack {
    List<WeakReference<? extends Activity>> getActivityReferences();

    Activity getTopActivity();
}
