/*
 * Checks that the user-info content provider hands the stored token and name only to a caller
 * whose package carries the same signature as this app. install registers a package under a given
 * uid and signature, and queryAs sets the Binder calling uid and queries through the provider's
 * IContentProvider, so the provider sees that package as the caller. The sibling shares APP_KEY
 * and gets a row; the other reader has a different key and gets null.
 */
package com.velbeno.drabelia.tiny.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.AttributionSource;
import android.content.ContentProvider;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import app.auth.TinyAuthStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UserInfoContentProviderTest {
    /**
     * The same signature is given to this app and to the sibling package, so their keys match.
     */
    private static final Signature APP_KEY = new Signature("0a0b0c0d");

    @Test
    public void answersOnlyAnAppSignedWithTheSameKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TinyAuthStore.setToken("t-7");
        TinyAuthStore.setName("Mira");
        // The token and name are committed with saveOrClear(true) before the provider is reached,
        // so the query has something to return.
        TinyAuthStore.saveOrClear(true);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The app's own PackageInfo is edited in place, because the check compares the caller's
        // signature with this app's.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{APP_KEY};
        install(packages, "kwai.lite.sibling", 10077, APP_KEY);
        install(packages, "com.other.reader", 10088, new Signature("0e0f"));
        Uri uri = Uri.parse("content://kwai.lite.video.UserInfoContentProvider/user");
        // getLocalContentProvider gives the in-process provider instance, so queries can go
        // straight to it with a chosen calling uid.
        ContentProvider provider = app.getContentResolver().acquireContentProviderClient(uri).getLocalContentProvider();

        Cursor cursor = queryAs(provider, uri, "kwai.lite.sibling", 10077);
        assertTrue(cursor.moveToFirst());
        assertEquals("t-7", cursor.getString(cursor.getColumnIndexOrThrow("token")));
        assertEquals("Mira", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        // A caller with a different key gets a null cursor rather than an empty one.
        assertNull(queryAs(provider, uri, "com.other.reader", 10088));
    }

    private static void install(ShadowPackageManager packages, String name, int uid, Signature key) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.signatures = new Signature[]{key};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // The uid links the Binder calling uid set in queryAs back to this package name.
        info.applicationInfo.uid = uid;
        packages.installPackage(info);
    }

    private static Cursor queryAs(ContentProvider provider, Uri uri, String name, int uid) throws Exception {
        // The calling uid is set before every query; otherwise a later query would keep the uid of
        // the previous one.
        ShadowBinder.setCallingUid(uid);
        return provider.getIContentProvider().query(new AttributionSource(uid, name, null), uri, null, null, null);
    }
}
