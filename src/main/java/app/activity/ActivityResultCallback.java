package app.activity;

import android.content.Intent;

/**
 * Receives the result code and data of a finished activity, such as the login screen.
 */
public interface ActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
