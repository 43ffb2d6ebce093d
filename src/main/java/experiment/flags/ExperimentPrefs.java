/*
 * Reads and writes experiment values under a key made of a prefix plus a name. Values live in
 * shared preferences, except for one specific name, whose value is kept as four on-disk flags, one
 * for each allowed value, checked in a fixed order. CachedValue uses the INSTANCE singleton for
 * both reading and writing.
 */
package experiment.flags;

import android.content.SharedPreferences;

import app.common.InternalFileUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ExperimentPrefs {
    public static final ExperimentPrefs INSTANCE = new ExperimentPrefs();

    public final SharedPreferences getPrefs() {
        return PreferencesHolder.getPreferences();
    }

    public final String buildKey(String prefix, String name) {
        // No separator is added, so prefix "ab" with name "c" gives the same key as prefix "a"
        // with name "bc".
        return prefix + name;
    }

    public static String getOverrideOrNull$default(ExperimentPrefs prefs, String prefix, String name, String defaultValue, int mask) {
        // The given default and mask are not passed on; the lookup always uses null as its
        // default.
        return prefs.getOverrideOrNull(prefix, name, null);
    }

    public final String getOverrideOrNull(String prefix, String name, String defaultValue) {
        // This experiment keeps one boolean flag per value instead of a preference string.
        if (Intrinsics.areEqual(name, "krn_core_move_basis")) {
            String buildKey = buildKey(prefix, name);
            // The first existing flag in the order base, base2, exp1, exp2 wins; if none exists,
            // the default is returned.
            if (InternalFileUtil.fileExists(buildKey + "_base")) {
                return "base";
            } else if (InternalFileUtil.fileExists(buildKey + "_base2")) {
                return "base2";
            } else if (InternalFileUtil.fileExists(buildKey + "_exp1")) {
                return "exp1";
            } else if (InternalFileUtil.fileExists(buildKey + "_exp2")) {
                return "exp2";
            } else {
                return defaultValue;
            }
        } else {
            // Other names read a plain string stored under the built key.
            return getPrefs().getString(buildKey(prefix, name), defaultValue);
        }
    }

    public final void setOverride(String prefix, String name, String value) {
        if (Intrinsics.areEqual(name, "krn_core_move_basis")) {
            // A switch on a null String throws NullPointerException, so a null value skips the
            // clearing step.
            if (value != null) {
                // Clearing the other three flags before setting the chosen one keeps the fixed
                // read order from returning an earlier value; a value outside the four clears
                // nothing.
                switch (value) {
                    case "base":
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base2", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp1", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp2", false);
                        break;
                    case "base2":
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp1", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp2", false);
                        break;
                    case "exp1":
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base2", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp2", false);
                        break;
                    case "exp2":
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_base2", false);
                        InternalFileUtil.setFileFlag(buildKey(prefix, name) + "_exp1", false);
                        break;
                    default:
                        break;
                }
            }
            InternalFileUtil.setFileFlag(buildKey(prefix, name) + '_' + value, true);
            return;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        getPrefs().edit().putString(buildKey(prefix, name), value).apply();
    }
}
