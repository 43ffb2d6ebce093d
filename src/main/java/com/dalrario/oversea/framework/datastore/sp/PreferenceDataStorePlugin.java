/*
 * Answers other processes' preference reads and writes by splitting the content URI path. Segment
 * 0 is the type, segment 1 the preferences file, segment 2 the key, and an optional segment 3 the
 * default. onCreate must run first, because query and insert return null while context is unset. A
 * query returns a one-row cursor, and an insert commits before returning the same URI.
 */
package com.dalrario.oversea.framework.datastore.sp;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.velbeno.drabelia.api.datastore.IDataStorePlugin;

import java.util.List;

import app.prefs3.SharedPrefsUtils;

/**
 * Serves SharedPreferences to the app's other processes through KwaiPreferenceProvider, in the
 * URI form of app.prefs3.ProviderPrefsClient: content://authority/type/file/key[/value], where
 * type is string, integer, long, float, boolean or contains. A query answers one row with column
 * SPCOLUMNNAME; an insert writes the ContentValues entry of the key. On creation it stores the
 * provider's authority where ProviderPrefsClient reads it.
 */
public class PreferenceDataStorePlugin implements IDataStorePlugin {
    public static final String COLUMN = "SPCOLUMNNAME";

    public Context context;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void onCreate(Context context) {
        // Keeps the application context when one exists, so the plugin does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            // The authority is read from the manifest entry for KwaiPreferenceProvider. If that
            // provider is not declared, the exception is printed and nothing is stored.
            String authority = context.getPackageManager()
                    .getProviderInfo(new ComponentName(context, KwaiPreferenceProvider.class), 0).authority;
            SharedPrefsUtils.putString(context, "camerakit_authorities_spname", "authorities_key", authority);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * A missing key answers the default from the URI; contains answers "true" or "false".
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (context == null || path.size() < 3) {
            return null;
        }
        // Mode 0 is MODE_PRIVATE. The file name comes straight from the URI, so each caller
        // chooses the file.
        SharedPreferences prefs = context.getSharedPreferences(path.get(1), 0);
        String key = path.get(2);
        String def = path.size() > 3 ? path.get(3) : "";
        Object value;
        switch (path.get(0)) {
            case "contains":
                value = String.valueOf(prefs.contains(key));
                break;
            case "string":
                value = prefs.getString(key, def);
                break;
            case "integer":
                // A stored value wins. Otherwise an empty default is answered as the string "" and
                // a non-empty one is parsed, so .../integer/settings/count/5 answers 5 for a
                // missing key. A non-numeric default makes parseInt throw NumberFormatException.
                value = prefs.contains(key) ? prefs.getInt(key, 0) : def.isEmpty() ? def : Integer.parseInt(def);
                break;
            case "long":
                value = prefs.contains(key) ? prefs.getLong(key, 0L) : def.isEmpty() ? def : Long.parseLong(def);
                break;
            case "float":
                value = prefs.contains(key) ? prefs.getFloat(key, 0f) : def.isEmpty() ? def : Float.parseFloat(def);
                break;
            case "boolean":
                // Answered as text. A missing or empty default parses as false, so an absent key
                // with no default answers "false".
                value = String.valueOf(prefs.getBoolean(key, Boolean.parseBoolean(def)));
                break;
            default:
                return null;
        }
        // The single column is named COLUMN, and the client reads its one value from there.
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN});
        cursor.addRow(new Object[] {value});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> path = uri.getPathSegments();
        if (context == null || path.size() < 3 || values == null) {
            return null;
        }
        String key = path.get(2);
        SharedPreferences.Editor editor = context.getSharedPreferences(path.get(1), 0).edit();
        switch (path.get(0)) {
            case "string":
                // The value must sit in values under the same name as the URI key. The typed
                // getters convert from the stored form, e.g. "7" through getAsInteger gives 7.
                editor.putString(key, values.getAsString(key));
                break;
            case "integer":
                editor.putInt(key, values.getAsInteger(key));
                break;
            case "long":
                editor.putLong(key, values.getAsLong(key));
                break;
            case "float":
                editor.putFloat(key, values.getAsFloat(key));
                break;
            case "boolean":
                editor.putBoolean(key, values.getAsBoolean(key));
                break;
            default:
                return null;
        }
        // commit writes synchronously, so a query made after insert returns sees the new value.
        editor.commit();
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is updated here; writers use insert, which overwrites the key.
        return 0;
    }
}
