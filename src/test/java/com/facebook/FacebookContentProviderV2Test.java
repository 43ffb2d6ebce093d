/*
 * Checks that, with no social plugin present, the provider behind the app's
 * FacebookContentProvider authority opens no file, returns no cursor and reports no MIME type for
 * an attachment URI.
 */
package com.facebook;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacebookContentProviderV2Test {

    @Test
    public void withoutTheSocialPluginNoSharedFileOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://kwai.lite.video.FacebookContentProvider/call-id/attachment.jpg");

        // The resolver hands back null instead of throwing, so callers must check for null.
        assertNull(resolver.openFileDescriptor(uri, "r"));
        assertNull(resolver.query(uri, null, null, null, null));
        assertNull(resolver.getType(uri));
    }
}
