package app.activity;

import android.app.Activity;

/**
 * The app's live activities, got through Singleton.
 */
public interface ActivityStack {
    /** The activity in front, null when none is alive. */
    Activity getCurrentActivity();
}
