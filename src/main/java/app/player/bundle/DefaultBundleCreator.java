/*
 * Bundleable.Creator singleton that decodes a Bundle by calling the static
 * PlaybackBundleCodec.fromBundle and returning its result unchanged.
 */
package app.player.bundle;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class DefaultBundleCreator implements Bundleable.Creator {
    public static final DefaultBundleCreator INSTANCE = new DefaultBundleCreator();

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return PlaybackBundleCodec.fromBundle(bundle);
    }
}
