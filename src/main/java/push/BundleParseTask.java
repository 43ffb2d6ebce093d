package push;

import android.os.Bundle;

import functions.Callback0;

/**
 * Wraps parseBundle as a Callback0 so it runs through invoke().
 */
public final class BundleParseTask implements Callback0 {
    public final Bundle bundle;

    public BundleParseTask(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        return FirebasePushParser.parseBundle(this.bundle);
    }
}
