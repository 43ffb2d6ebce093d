/*
 * Each of the four static notify methods has an empty body, so calls with an AdsLoader listener
 * and event details do nothing and read none of their arguments.
 */
package app.player.bundle;

import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import bridge.BridgeHostBase;

public final class AdsLoaderEvents {
    public static void notifyAdLoadStarted(AdsLoader.EventListener eventListener) {
    }

    public static void notifyAdGroupLoaded(AdsLoader.EventListener eventListener, PlaybackBundleCodec adsLoadDescriptor) {
    }

    public static void notifyAdLoadStopped(AdsLoader.EventListener eventListener) {
    }

    public static void notifyAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, BridgeHostBase bridge) {
    }
}
