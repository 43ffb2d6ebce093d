/*
 * Content provider that serves only openFile, forwarding it to a provider supplied by the Facebook
 * plugin through PluginManager; every other query or change returns null or zero. attachInfo
 * stores the context and provider info. The first openFile hands them to the delegate through
 * ensureDelegateAttached, so the delegate is attached on first use.
 */
package com.facebook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.velbeno.drabelia.api.facebook.ITinyFacebookPlugin;
import com.velbeno.utility.plugin.PluginManager;

public final class FacebookContentProviderV2 extends ContentProvider {
    public boolean attached;
    /**
     * Looked up when the instance is constructed; may be null, and each use checks for that.
     */
    public ContentProvider delegate = PluginManager.get(ITinyFacebookPlugin.class).getFacebookContentProvider();
    public Context context;
    public ProviderInfo providerInfo;

    // Attaches the plugin's provider lazily, at most once.
    public final synchronized void ensureDelegateAttached() {
        if (!this.attached) {
            ContentProvider contentProvider = this.delegate;
            if (contentProvider != null) {
                contentProvider.attachInfo(this.context, this.providerInfo);
            }
            // Set even when the delegate is null, so attachment is not tried again, even if
            // delegate is assigned later.
            this.attached = true;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        super.attachInfo(context, providerInfo);
        // ensureDelegateAttached forwards these two values as they stand at the first openFile.
        this.context = context;
        this.providerInfo = providerInfo;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String str) {
        // Runs before the forwarded call so the delegate has its context by the time its openFile
        // executes.
        ensureDelegateAttached();
        ParcelFileDescriptor result;
        try {
            ContentProvider contentProvider = this.delegate;
            result = contentProvider != null ? contentProvider.openFile(uri, str) : null;
        } catch (Throwable e) {
            // Any failure of the delegate yields no file.
            result = null;
        }
        return result;
    }
}
