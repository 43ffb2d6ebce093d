/*
 * Bundleable.Creator singleton that hands decoding to PlaybackBundleCodec.CREATOR and returns
 * whatever it builds from the Bundle.
 */
package app.player.bundle;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AlternateBundleCreator implements Bundleable.Creator {
    public static final AlternateBundleCreator INSTANCE = new AlternateBundleCreator();

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return PlaybackBundleCodec.CREATOR.fromBundle(bundle);
    }
}
