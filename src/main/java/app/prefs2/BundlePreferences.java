/*
 * Wraps a SharedPreferences with getters and a fluent editor. obtain and openPrefs both open the
 * named file in MODE_PRIVATE, and the getters read straight through. edit() returns a BundleEditor
 * whose put calls chain on one SharedPreferences.Editor. The puts take effect only once apply()
 * runs: apply() updates the in-memory values at once and writes them to disk asynchronously.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * A private SharedPreferences file of the app, by name.
 */
public final class BundlePreferences {
    public final SharedPreferences preferences;

    public BundlePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Within one process, the same name returns the same SharedPreferences instance, so all
     * wrappers of one file see the same values.
     */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static BundlePreferences obtain(Context context, String name) {
        return new BundlePreferences(getSharedPreferences(context, name));
    }

    public static BundlePreferences openPrefs(Context context, String name) {
        return obtain(context, name);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Callers must not modify the returned set, because SharedPreferences may hand back its own
     * stored instance.
     */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * Each call creates a fresh editor, and puts made on it are discarded unless apply() is
     * called.
     */
    public BundleEditor edit() {
        return new BundleEditor(preferences.edit());
    }

    public static final class BundleEditor {
        public final SharedPreferences.Editor editor;

        public BundleEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public BundleEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public BundleEditor putStringSet(String key, Set<String> values) {
            editor.putStringSet(key, values);
            return this;
        }

        public BundleEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        /**
         * apply() does not report whether the disk write failed.
         */
        public void apply() {
            editor.apply();
        }
    }
}
