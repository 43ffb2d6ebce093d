package factory;

import android.content.Context;

import app.exoplayer.ExoPlayerWrapper;

import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

/**
 * Makes the media player of a discovery page.
 */
public final class PlayerFactory {
    private PlayerFactory() {
    }

    public static AbsMediaPlayerWrapper create(Context context, int index) {
        return new ExoPlayerWrapper(context, index);
    }
}
