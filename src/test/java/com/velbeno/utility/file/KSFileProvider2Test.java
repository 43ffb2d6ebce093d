/*
 * Checks that a file in the app's files directory can be shared through the manifest's
 * FileProvider authority: the test writes a file, asks FileProvider for its content URI, then
 * reads its type and bytes back through the ContentResolver.
 */
package com.velbeno.utility.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSFileProvider2Test {

  @Test
  public void servesAFileThroughTheManifestAuthority() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getFilesDir(), "shared.txt");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("hello".getBytes(StandardCharsets.UTF_8));
    }

    // The authority must match a provider entry in the merged manifest, or getUriForFile throws
    // IllegalArgumentException; the "files" segment in the expected URI is the name the provider's
    // path config gives to getFilesDir().
    Uri uri = FileProvider.getUriForFile(app, "kwai.lite.video.fileprovider", file);
    assertEquals("content://kwai.lite.video.fileprovider/files/shared.txt", uri.toString());
    // The MIME type comes from the ".txt" extension.
    assertEquals("text/plain", app.getContentResolver().getType(uri));
    try (InputStream in = app.getContentResolver().openInputStream(uri)) {
      assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }
}
