/*
 * A stateless function object that passes a released player and its release callback to
 * DiscoveryPlayerController.logReleaseResult; it holds no fields, so the one shared INSTANCE
 * serves every call.
 */
package app.belrinix;

import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import playerstats.ReleaseCallback;

/**
 * Gets a released player's stats report.
 */
public final class ReleaseLogCallback implements Function2<AbsMediaPlayerWrapper, ReleaseCallback, Unit> {
    public static final ReleaseLogCallback INSTANCE = new ReleaseLogCallback();

    @Override
    public Unit invoke(AbsMediaPlayerWrapper player, ReleaseCallback callback) {
        return DiscoveryPlayerController.logReleaseResult(player, callback);
    }
}
