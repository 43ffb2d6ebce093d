/*
 * Plugin contract mirroring the ContentProvider signatures for onCreate, getType, query, insert
 * and update; it declares no delete.
 */
package com.velbeno.drabelia.api.datastore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velbeno.utility.plugin.Plugin;

public interface IDataStorePlugin extends Plugin {
    String getType(Uri uri);

    Uri insert(Uri uri, ContentValues contentValues);

    void onCreate(Context context);

    /**
     * Parameters follow ContentProvider.query order: projection, selection, selection arguments,
     * then sort order.
     */
    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs);
}
