/*
 * Exposes a content provider whose create, type, insert, update and query calls are handed to the
 * IDataStorePlugin that PluginManager returns. The lookup happens again on every call, so the
 * plugin holds the actual storage. delete is not forwarded and always reports zero rows affected.
 */
package com.dalrario.oversea.framework.datastore.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velbeno.drabelia.api.datastore.IDataStorePlugin;
import com.velbeno.utility.plugin.PluginManager;

public class KwaiPreferenceProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // The provider's context goes to the plugin here, since Android runs onCreate before the
        // other provider calls. Returning true marks the provider as loaded.
        PluginManager.get(IDataStorePlugin.class).onCreate(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return PluginManager.get(IDataStorePlugin.class).getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return PluginManager.get(IDataStorePlugin.class).insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return PluginManager.get(IDataStorePlugin.class).update(uri, values, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return PluginManager.get(IDataStorePlugin.class).query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
