/*
 * Reads and writes typed preferences held by a content provider, addressing every request by URI
 * rather than by query arguments. Each getter and setter builds its URI through buildProviderUri,
 * which takes the provider authority from a local SharedPreferences entry and puts the value type,
 * preference file, key and default or new value into path segments. Getters query that URI and
 * take the first row's SPCOLUMNNAME column, falling back to the default when there is no cursor or
 * no row. Setters insert ContentValues keyed by the preference key. The class holds no state, so
 * calls can come in any order.
 */
package app.prefs3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public abstract class ProviderPrefsClient {
    /**
     * Queries the contains path, which carries no default segment, and reads the answer as text,
     * so only a case-insensitive "true" yields true. A null cursor, an empty cursor or any
     * exception during the query gives false.
     */
    public static boolean containsKey(Context context, String spName, String key) {
        boolean value = false;
        try {
            Uri uri = buildProviderUri(context, 106, spName, key, (Object) null);
            Cursor cursor = context.getContentResolver().query(uri, (String[]) null, (String) null, (String[]) null, (String) null);
            if(cursor == null) {
                return false;
            }

            if(cursor.moveToNext()) {
                value = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("SPCOLUMNNAME"))).booleanValue();
            }

            if(!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * The boolean arrives as a string, so Boolean.valueOf turns any stored text other than "true"
     * (in any case) into false rather than into defValues; the default is used only when the
     * cursor is null or has no row. Unlike containsKey, this and the other getters do not catch
     * exceptions from the query.
     */
    public static boolean getBoolean (Context context, String spName, String key, boolean defValues) {
        Uri uri = buildProviderUri(context, 105, spName, key, Boolean.valueOf(defValues));
        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            return defValues;
        } else {
            boolean value = defValues;
            if (cursor.moveToNext()) {
                value = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("SPCOLUMNNAME"))).booleanValue();
            }

            // Closing here releases the cursor on both the row and the no-row paths.
            if (!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        }
    }

    public static float getFloat(Context context, String spName, String key, float defValue) {
        Uri uri = buildProviderUri(context, 104, spName, key, Float.valueOf(defValue));
        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            return defValue;
        } else {
            float value = defValue;
            if (cursor.moveToNext()) {
                value = cursor.getFloat(cursor.getColumnIndex("SPCOLUMNNAME"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        }
    }


    public static int getInt(Context context, String spName, String key, int defValue) {
        Uri uri = buildProviderUri(context, 101, spName, key, Integer.valueOf(defValue));
        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            return defValue;
        } else {
            int value = defValue;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToNext()) {
                value = cursor.getInt(cursor.getColumnIndex("SPCOLUMNNAME"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        }
    }

    public static long getLong(Context context, String spName, String key, long defValue) {
        Uri uri = buildProviderUri(context, 102, spName, key, Long.valueOf(defValue));
        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            return defValue;
        } else {
            long value = defValue;
            if (cursor.moveToNext()) {
                value = cursor.getLong(cursor.getColumnIndex("SPCOLUMNNAME"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        }
    }

    public static String getString(Context context, String spName, String key) {
        return getStringOrDefault(context, spName, key, "");
    }

    public static String getStringOrDefault(Context context, String spName, String key, String defValue) {
        // A null defValue goes into the URI as the text null, and it is also what this method
        // returns when nothing comes back.
        Uri uri = buildProviderUri(context, 100, spName, key, defValue);
        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
        if (cursor == null) {
            return defValue;
        } else {
            String value = defValue;
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("SPCOLUMNNAME"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            return value;
        }
    }

    public static boolean putBoolean(Context context, String spName, String key, boolean value) {
        Uri uri = buildProviderUri(context, 105, spName, key, Boolean.valueOf(value));
        ContentResolver resolver = context.getContentResolver();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, Boolean.valueOf(value));
            resolver.insert(uri, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean putFloat(Context context, String spName, String key, float value) {
        Uri uri = buildProviderUri(context, 104, spName, key, Float.valueOf(value));
        ContentResolver resolver = context.getContentResolver();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, Float.valueOf(value));
            resolver.insert(uri, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean putInt(Context context, String spName, String key, int value) {
        Uri uri = buildProviderUri(context, 101, spName, key, Integer.valueOf(value));
        ContentResolver resolver = context.getContentResolver();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, Integer.valueOf(value));
            resolver.insert(uri, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean putLong(Context context, String spName, String key, long value) {
        Uri uri = buildProviderUri(context, 102, spName, key, Long.valueOf(value));
        ContentResolver resolver = context.getContentResolver();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, Long.valueOf(value));
            resolver.insert(uri, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null value becomes the text null in the URI segment, while the ContentValues hold a real
     * null.
     */
    public static boolean putString(Context context, String spName, String key, String value) {
        Uri uri = buildProviderUri(context, 100, spName, key, value);
        ContentResolver resolver = context.getContentResolver();

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(key, value);
            resolver.insert(uri, contentValues);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Concatenates the segments without encoding, so a slash in spName or key shifts the later
     * segments. The authority is read on every call from the camerakit_authorities_spname file; if
     * it is unset, getString2 returns null and the URI host becomes the text null. Operator codes
     * map to path words: 100 string, 101 integer, 102 long, 104 float, 105 boolean, 106 contains,
     * 107 delete and 108 clear. Codes 106 to 108 omit the default segment, 108 also omits the key,
     * and any other code returns null.
     */
    public static Uri buildProviderUri(Context context, int operator, String spName, String key, Object defValue) {
        Uri uri = null;
        String authorities = SharedPrefsUtils.getString2(context, "camerakit_authorities_spname", "authorities_key");
        switch (operator) {
            case 100:
                uri = Uri.parse("content://" + authorities + "/string/" + spName + "/" + key + "/" + defValue);
                break;
            case 101:
                uri = Uri.parse("content://" + authorities + "/integer/" + spName + "/" + key + "/" + defValue);
                break;
            case 102:
                uri = Uri.parse("content://" + authorities + "/long/" + spName + "/" + key + "/" + defValue);
                break;
            case 104:
                uri = Uri.parse("content://" + authorities + "/float/" + spName + "/" + key + "/" + defValue);
                break;
            case 105:
                uri = Uri.parse("content://" + authorities + "/boolean/" + spName + "/" + key + "/" + defValue);
                break;
            case 106:
                uri = Uri.parse("content://" + authorities + "/contains/" + spName + "/" + key);
                break;
            case 107:
                uri = Uri.parse("content://" + authorities + "/delete/" + spName + "/" + key);
                break;
            case 108:
                uri = Uri.parse("content://" + authorities + "/clear/" + spName);
        }

        return uri;
    }
}
