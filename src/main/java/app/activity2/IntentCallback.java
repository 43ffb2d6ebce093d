/*
 * Declares four hooks that take a BaseCommonActivity, an Intent or a View; CallbackRegistry holds
 * implementations of it.
 */
package app.activity2;

import android.content.Intent;
import android.view.View;

import com.velbeno.drabelia.activity.BaseCommonActivity;

public interface IntentCallback {

    boolean filterIntent(BaseCommonActivity activity, Intent intent);

    void decorateIntent(Intent intent, View view);

    boolean handleActivity(BaseCommonActivity activity);

    boolean handleIntent(BaseCommonActivity activity, Intent intent);
}
