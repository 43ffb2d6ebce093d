/*
 * Returns the signed-in user's token, pass token, api st, avatar, avatars and name as a one-row
 * cursor for the URI <authority>/user. query first matches the URI. Then, unless the user-info
 * plugin says to skip sign verification, the calling package must pass isTrustedCaller. When the
 * user-info plugin is available its map supplies the row; otherwise the local auth store supplies
 * it while the user is logged in. Every other case returns null, and insert, delete and update
 * change nothing.
 */
package com.velbeno.drabelia.tiny.login;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.auth.TinyAuthStore;

import app.system.AppEnvironment;
import app.system.SystemInfo;

import com.velbeno.drabelia.ioc.IUserInfoPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoContentProvider extends ContentProvider {
    /**
     * The authority depends on the main process name; the matcher and the MIME type both use it.
     */
    public final String authority = AppEnvironment.mainProcessName + ".UserInfoContentProvider";
    public final int matchCode = 1048593;
    public UriMatcher uriMatcher;
    public final String path = "user";

    public UserInfoContentProvider() {
        // -1 is UriMatcher.NO_MATCH, so any URI other than authority/user does not match
        // matchCode.
        UriMatcher matcher = new UriMatcher(-1);
        matcher.addURI(this.authority, this.path, this.matchCode);
        this.uriMatcher = matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    // Only another package signed with this app's signature is trusted.
    public final boolean isTrustedCaller(Context context) {
        // With no calling package known the answer is false.
        String pkg = getCallingPackage();
        if (pkg == null) {
            return false;
        }
        if (TextUtils.h(pkg, context.getPackageName())) {
            return false;
        }
        return TextUtils.h(SystemInfo.getPackageSignature(context, pkg), SystemInfo.getPackageSignature(context, context.getPackageName()));
    }

    @Override
    public String getType(Uri uri) {
        UriMatcher matcher = this.uriMatcher;
        if (matcher != null && matcher.match(uri) == this.matchCode) {
            // The MIME type of a single item is vnd.android.cursor.item/vnd.<authority>.user; any
            // other URI gets null.
            return "vnd.android.cursor.item/vnd." + this.authority + "." + this.path;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Nothing is returned while the provider has no context.
        if (getContext() == null) {
            return null;
        }
        UriMatcher matcher = this.uriMatcher;
        Intrinsics.checkNotNull(matcher);
        if (matcher.match(uri) != this.matchCode) {
            return null;
        }
        // When the plugin asks to skip verification, no caller check runs, and the data sources
        // are the same as in the checked branch below.
        if (PluginManager.get(IUserInfoPlugin.class).skipUserTokenLoginSignVerify()) {
            // If the plugin is unavailable, the store is used only when logged in; avatars is
            // always empty there, and pass token and api st default to empty.
            if (!PluginManager.get(IUserInfoPlugin.class).isAvailable()) {
                if (TinyAuthStore.isLoggedIn()) {
                    // Column order must match the order of the row values added below.
                    String[] columns = {"token", "passToken", "apiSt", "avatar", "avatars", "name"};
                    MatrixCursor cursor = new MatrixCursor(columns);
                    cursor.addRow(new Object[]{TinyAuthStore.getToken(), TinyAuthStore.getString("drabelia_pass_token", ""), TinyAuthStore.getString("drabelia_api_st", ""), TinyAuthStore.getAvatar(), "", TinyAuthStore.getName()});
                    return cursor;
                }
            } else {
                // An available plugin supplies a map: a missing key gives a null cell, and an
                // empty map gives no cursor.
                Map<String, String> infoMap = PluginManager.get(IUserInfoPlugin.class).getUserInfoByLite();
                if (!infoMap.isEmpty()) {
                    String[] columns = {"token", "passToken", "apiSt", "avatar", "avatars", "name"};
                    MatrixCursor cursor2 = new MatrixCursor(columns);
                    cursor2.addRow(new Object[]{infoMap.get("token"), infoMap.get("passToken"), infoMap.get("apiSt"), infoMap.get("avatar"), infoMap.get("avatars"), infoMap.get("name")});
                    return cursor2;
                }
            }
        } else {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            // Otherwise the caller must pass isTrustedCaller first; if it fails, the method
            // returns null.
            if (isTrustedCaller(context)) {
                if (!PluginManager.get(IUserInfoPlugin.class).isAvailable()) {
                    if (TinyAuthStore.isLoggedIn()) {
                        String[] columns = {"token", "passToken", "apiSt", "avatar", "avatars", "name"};
                        MatrixCursor cursor3 = new MatrixCursor(columns);
                        cursor3.addRow(new Object[]{TinyAuthStore.getToken(), TinyAuthStore.getString("drabelia_pass_token", ""), TinyAuthStore.getString("drabelia_api_st", ""), TinyAuthStore.getAvatar(), "", TinyAuthStore.getName()});
                        return cursor3;
                    }
                } else {
                    Map<String, String> infoMap2 = PluginManager.get(IUserInfoPlugin.class).getUserInfoByLite();
                    if (!infoMap2.isEmpty()) {
                        String[] columns = {"token", "passToken", "apiSt", "avatar", "avatars", "name"};
                        MatrixCursor cursor4 = new MatrixCursor(columns);
                        cursor4.addRow(new Object[]{infoMap2.get("token"), infoMap2.get("passToken"), infoMap2.get("apiSt"), infoMap2.get("avatar"), infoMap2.get("avatars"), infoMap2.get("name")});
                        return cursor4;
                    }
                }
            }
        }
        // URI matches that are refused, logged out or have an empty map all end here with null.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported; insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
