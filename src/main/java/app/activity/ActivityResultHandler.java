/*
 * Splits an activity result into two outcomes. RESULT_OK goes to the abstract onSuccess, and any
 * other result code goes to onCancelled, which does nothing unless overridden. The request code is
 * not used.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityResultHandler implements ActivityResultListener {

    public abstract void onSuccess(Intent data);

    public void onCancelled(Intent data) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            onSuccess(data);
        } else {
            onCancelled(data);
        }
    }

}
