package push;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * Wraps parseBundle as a Function0 so it runs through invoke().
 */
public final class BundleParseTask implements Function0 {
    public final Bundle bundle;

    public BundleParseTask(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        return FirebasePushParser.parseBundle(this.bundle);
    }
}
