/*
 * Content provider that forwards each operation to an embedded androidx FileProvider. The
 * platform's attachInfo call only records the context and provider info. ensureAttached then
 * replays them into the inner provider once, before the first delegated call, guarded by a flag
 * under the instance lock.
 */
package com.velbeno.utility.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.FileNotFoundException;

// Delegates to a FileProvider that is attached lazily on first use.
public class KSFileProvider2 extends ContentProvider {

  public Context context;
  public ProviderInfo providerInfo;
  public boolean attached;
  public FileProvider fileProvider = new FileProvider();

  /**
   * Synchronized so that concurrent first calls attach only once; the flag is set after attachInfo
   * returns, so if that call throws, the next call tries again.
   */
  public final synchronized void ensureAttached() {
    if (attached) {
      return;
    }
    fileProvider.attachInfo(context, providerInfo);
    attached = true;
  }

  @Override
  public String getType(Uri uri) {
    ensureAttached();
    String type = fileProvider.getType(uri);
    new StringBuilder().append("getType with type  = ").append(type).append(" for uri = ").append(uri);
    return type;
  }

  /**
   * Calls super so this provider registers normally, then keeps the values ensureAttached needs;
   * the platform calls this before onCreate.
   */
  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    super.attachInfo(context, info);
    this.context = context;
    this.providerInfo = info;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ensureAttached();
    return fileProvider.insert(uri, values);
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    ensureAttached();
    return fileProvider.openFile(uri, mode);
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    ensureAttached();
    return fileProvider.delete(uri, selection, selectionArgs);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    ensureAttached();
    return fileProvider.update(uri, values, selection, selectionArgs);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    ensureAttached();
    new StringBuilder().append("quey data for uri = ").append(uri);
    return fileProvider.query(uri, projection, selection, selectionArgs, sortOrder);
  }


  /**
   * There is nothing to set up eagerly, because the inner provider is attached on demand.
   */
  @Override
  public boolean onCreate() {
    return true;
  }
}
