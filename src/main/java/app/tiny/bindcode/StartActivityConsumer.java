/*
 * Starts an intent built for a whitelisted sample-pack link from the last activity known to the
 * activity context. When there is no last activity, the intent is dropped.
 */
package app.tiny.bindcode;

import android.app.Activity;
import android.content.Intent;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import io.reactivex.functions.Consumer;

public final class StartActivityConsumer<T> implements Consumer {
    public static final StartActivityConsumer INSTANCE = new StartActivityConsumer<>();

    @Override
    public final void accept(Object t) {
        startFromLastActivity((Intent) t);
    }

    public final void startFromLastActivity(Intent intent) {
        TinySprKwaiActivityContext lastActivity = TinySprKwaiActivityContext.getInstance();
        Activity last = lastActivity.getLastActivity();
        if (last != null) {
            last.startActivity(intent);
        }
    }
}
