/*
 * Plugin contract whose methods copy the Android ContentProvider signatures, letting a provider
 * pass each call straight through.
 */
package com.velbeno.drabelia.ioc;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velbeno.utility.plugin.Plugin;

public interface ISearchSuggestionProviderPlugin extends Plugin {
  boolean onCreate();
  Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);
  String getType(Uri uri);
  Uri insert(Uri uri, ContentValues values);
  /**
   * Returns the affected row count, following the ContentProvider convention.
   */
  int delete(Uri uri, String selection, String[] selectionArgs);
  int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
