/*
 * Forwards each ContentProvider call to the ISearchSuggestionProviderPlugin from PluginManager
 * when that plugin reports itself available, and otherwise answers with a fixed fallback: true for
 * onCreate, null for getType, insert and query, and 0 for delete and update. Each method looks the
 * plugin up twice, once for isAvailable and once for the forwarded call, so availability is
 * checked fresh on every call.
 */
package com.velbeno.drabelia.push.search;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velbeno.drabelia.ioc.ISearchSuggestionProviderPlugin;
import com.velbeno.utility.plugin.PluginManager;

public class SearchSuggestionProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).onCreate();
        }

        // Returning true tells Android the provider loaded, so it stays registered even when the
        // plugin is absent.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).getType(uri);
        }

        // Null means no MIME type is known for the uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).insert(uri, values);
        }

        // Null reports that no row was inserted.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).delete(uri, selection, selectionArgs);
        }

        // Zero reports that no rows were deleted.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).update(uri, values, selection, selectionArgs);
        }

        // Zero reports that no rows were updated.
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PluginManager.get(ISearchSuggestionProviderPlugin.class).isAvailable()) {
            return PluginManager.get(ISearchSuggestionProviderPlugin.class).query(uri, projection, selection, selectionArgs, sortOrder);
        }

        // A null cursor means no results; ContentResolver.query callers must already handle null.
        return null;
    }
}
