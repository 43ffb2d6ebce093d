/*
 * Stores a floating window's X and Y positions in a SharedPreferences instance, which is fetched
 * from StorageFacade when the class loads. Positions that were never saved read as 0.
 */
package app.ralritro;

import android.content.SharedPreferences;

import app.prefs.StorageFacade;

public final class FloatingWindowPrefs {
	public static final SharedPreferences prefs;

	// Never instantiated; all members are static.
	public static final FloatingWindowPrefs INSTANCE;
	static {
		INSTANCE = null;
		prefs = (SharedPreferences) StorageFacade.getValue("DefaultPreferenceHelper");
	}

	public static final int getXPosition() {
		return prefs.getInt("XFloatPosition", 0);
	}

	public static final int getYPosition() {
		return prefs.getInt("YFloatPosition", 0);
	}

	public static final void setXPosition(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("XFloatPosition", value);
		// apply updates the in-memory value at once and writes it to disk in the background, so a
		// read right after this sees the new value.
		editor.apply();
	}

	public static final void setYPosition(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("YFloatPosition", value);
		editor.apply();
	}
}
