/*
 * Checks that ProviderPrefsClient reads and writes shared preferences through the content provider
 * at the manifest authority, storing values in the file named by its first argument. The provider
 * is acquired once first so that it exists before the client calls it.
 */
package com.dalrario.oversea.framework.datastore.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.prefs3.ProviderPrefsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KwaiPreferenceProviderTest {

    @Test
    public void preferencesGoThroughTheManifestAuthority() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates manifest providers as the process starts; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient("kwai.lite.video.KwaiPreferenceProvider").close();
        assertTrue(ProviderPrefsClient.putInt(app, "encode_config", "width", 720));

        assertEquals(720, ProviderPrefsClient.getInt(app, "encode_config", "width", 0));
        // The write lands in the ordinary shared preferences file encode_config, so reads that
        // skip the provider see it too.
        assertEquals(720, app.getSharedPreferences("encode_config", 0).getInt("width", 0));
        // A key that was never written gives back the default passed in, here 5.
        assertEquals(5, ProviderPrefsClient.getInt(app, "encode_config", "height", 5));
        // Code 106 builds the contains path; the URI has the form authority, operation, file name,
        // key.
        assertEquals("content://kwai.lite.video.KwaiPreferenceProvider/contains/encode_config/width",
                ProviderPrefsClient.buildProviderUri(app, 106, "encode_config", "width", null).toString());
        // Deletes are never forwarded.
        assertEquals(0, app.getContentResolver().delete(
                Uri.parse("content://kwai.lite.video.KwaiPreferenceProvider/delete/encode_config/width"), null, null));
        assertTrue(ProviderPrefsClient.containsKey(app, "encode_config", "width"));
        assertFalse(ProviderPrefsClient.containsKey(app, "encode_config", "height"));
    }
}
