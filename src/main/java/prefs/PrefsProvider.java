package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preference store, the "drabelia-video" file that the start's Storage serves
 * when no name is given.
 */
public final class PrefsProvider {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("drabelia-video", Context.MODE_PRIVATE);
    }
}
