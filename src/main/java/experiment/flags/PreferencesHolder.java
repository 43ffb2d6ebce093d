/*
 * Fetches the experiment preferences lazily, with double-checked locking on a volatile field so
 * that threads see the finished reference.
 */
package experiment.flags;

import android.content.SharedPreferences;

import app.prefs.StorageFacade;

public class PreferencesHolder {
    public static volatile SharedPreferences preferences;

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (PreferencesHolder.class) {
                if (preferences == null) {
                    // If this lookup returns null, the field stays null and later calls try again.
                    preferences = (SharedPreferences) StorageFacade.getValue("drabelia-video_local_ab");
                }
            }
        }
        return preferences;
    }
}
