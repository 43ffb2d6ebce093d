package app.exoplayer;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.l;
import com.google.android.exoplayer2.m;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.u;
import com.google.android.exoplayer2.v;
import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

import java.util.List;
import java.util.Objects;

import jb.t;
import trackselection.w;
import playerstate.PlayerState;
import playerstats.PlaybackSession;
import app.subtitle.d;
import x.y1;

public final class ExoPlayerListener implements Player.Listener {

    public final ExoPlayerWrapper wrapper;
    public boolean firstFrameRendered = false;

    public ExoPlayerListener(ExoPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Calls the completion listener, if one is set, with this wrapper as the player.
     */
    public final void dispatchCompletion() {
        AbsMediaPlayerWrapper.OnCompletionListener completionListener = wrapper.getCompletionListener();
        if (completionListener != null) {
            completionListener.onCompletion(wrapper);
        }
    }

    /**
     * Reports the first frame at most once while firstFrameRendered stays true. The flag is set
     * only after the callback returns, so a callback that throws is called again on the next
     * rendered frame.
     */
    public final void dispatchFirstFrame() {
        if (firstFrameRendered) {
            return;
        }
        AbsMediaPlayerWrapper.OnFirstFrameRenderingStartListener firstFrameListener = wrapper.getFirstFrameRenderingStartListener();
        if (firstFrameListener != null) {
            // No extra detail values are available here, so -1 is passed for both.
            firstFrameListener.onFirstFrameRenderingStart(wrapper, -1, -1);
        }
        firstFrameRendered = true;
    }

    public final void dispatchPrepared() {
        AbsMediaPlayerWrapper.OnPreparedListener preparedListener = wrapper.getPreparedListener();
        if (preparedListener != null) {
            preparedListener.onPrepared(wrapper);
        }
    }


    /**
     * Only the numeric error code reaches the listener. The name, message and cause read above are
     * not passed on.
     */
    public final void dispatchError(PlaybackException error) {
        int errorCode = error.errorCode;
        String errorCodeName = error.getErrorCodeName();
        String errorCodeMessage = error.getMessage();
        String errorRoot = Objects.toString(error.getCause());

        AbsMediaPlayerWrapper.OnErrorListener errorListener = wrapper.getErrorListener();
        if (errorListener != null) {
            errorListener.onError(wrapper,errorCode, errorCode);
        }
    }

    /**
     * With no listener set, the size change is dropped and the payload is never read.
     */
    public final void dispatchVideoSizeChanged(t videoSize) {
        AbsMediaPlayerWrapper.OnVideoSizeChangedListener sizeChangedListener = wrapper.getVideoSizeChangedListener();
        if (sizeChangedListener == null) {
            return;
        }
        sizeChangedListener.onVideoSizeChanged(wrapper,
                videoSize.b,
                videoSize.c, 1, 1);
    }

    @Override
    public void onVideoSizeChanged(t videoSize) {
        dispatchVideoSizeChanged(videoSize);
    }

    @Override
    public void onRenderedFirstFrame() {
        dispatchFirstFrame();
    }

    @Override
    public void onEvents(Player player, Player.c_2 events) {
        y1.h(this, player, events);
        wrapper.getReporter().updateBufferedPercentage(((c_2) wrapper.getPlayer()).k());
    }

    /**
     * Deduplicates start events. Reporter and listener hear about playing only on a move into
     * STATE_STARTED, not on repeated true callbacks.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            if (wrapper.getState() != PlayerState.STATE_STARTED) {
                wrapper.setState(PlayerState.STATE_STARTED);
                wrapper.getReporter().onPlaying();
                AbsMediaPlayerWrapper.OnPlayingStatusChangedListener listener = wrapper.getPlayingStatusChangedListener();
                if (listener != null) {
                    listener.onPlayingStatusChanged(true);
                }
            }
        } else if (wrapper.getState().compareTo(PlayerState.STATE_STARTED) <= 0) {
            wrapper.setState(PlayerState.STATE_PAUSED);
            AbsMediaPlayerWrapper.OnPlayingStatusChangedListener listener = wrapper.getPlayingStatusChangedListener();
            if (listener != null) {
                listener.onPlayingStatusChanged(false);
            }
        }
    }

    /**
     * ExoPlayer states: 2 is buffering, 3 is ready, 4 is ended. Idle (1) falls through and changes
     * nothing.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        wrapper.hashCode();
        wrapper.getInstanceId();
        if (state != 2) {
            switch (state) {
                // Ready is entered again after every rebuffer. Each time, state is reset to
                // PREPARED, the buffering listener gets onBufferingEnd, and onPrepared fires
                // again.
                case 3:
                    wrapper.setState(PlayerState.STATE_PREPARED);
                    wrapper.getReporter().onPrepared();
                    AbsMediaPlayerWrapper.OnBufferingUpdateListener bufferingUpdateListener = wrapper.getBufferingUpdateListener();
                    if (bufferingUpdateListener != null) {
                        bufferingUpdateListener.onBufferingEnd();
                    }
                    dispatchPrepared();
                    break;
                case 4:
                    wrapper.setState(PlayerState.STATE_COMPLETE);
                    dispatchCompletion();
                    break;
            }
        } else {
            // The reporter only counts buffering once start() has been called. Buffering during
            // the initial prepare is not marked.
            if (wrapper.isStarted()) {
                PlaybackSession.markBuffering(wrapper.getReporter(), false, 1);
            }
            AbsMediaPlayerWrapper.OnBufferingUpdateListener bufferingUpdateListener = wrapper.getBufferingUpdateListener();
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(wrapper,
                        ((c_2) wrapper.getPlayer()).k());
            }
        }
    }

    /**
     * The reporter records the code and state becomes STATE_ERROR before listeners run, so an
     * error listener already sees the error state.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        wrapper.getReporter().onError(error.errorCode);
        wrapper.setState(PlayerState.STATE_ERROR);
        dispatchError(error);
    }


    @Override
    public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.a audioAttributes) {
        y1.a(this, audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        y1.b(this, audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.b_2 availableCommands) {
        y1.c(this, availableCommands);
    }

    @Override
    public void onCues(List cues) {
        y1.d(this, cues);
    }

    @Override
    public void onCues(d cueGroup) {
        y1.e(this, cueGroup);
    }

    @Override
    public void onDeviceInfoChanged(g_2 deviceInfo) {
        y1.f(this, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        y1.g(this, volume, muted);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        y1.i(this, isLoading);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        y1.k(this, isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        y1.l(this, maxSeekToPreviousPositionMs);
    }

    /**
     * Media item transitions are deliberately ignored.
     */
    @Override
    public void onMediaItemTransition(l mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(m mediaMetadata) {
        y1.n(this, mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        y1.o(this, metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        y1.p(this, playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(p playbackParameters) {
        y1.q(this, playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        y1.s(this, reason);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        y1.u(this, playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        y1.v(this, playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(m playlistMetadata) {
        y1.w(this, playlistMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        y1.x(this, reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.d oldPosition, Player.d newPosition, int reason) {
        y1.y(this, oldPosition, newPosition, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        y1.A(this, repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        y1.B(this, seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        y1.C(this, seekForwardIncrementMs);
    }

    @Override
    public void onSeekProcessed() {
        y1.D(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        y1.E(this, shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        y1.F(this, skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        y1.G(this, width, height);
    }

    @Override
    public void onTimelineChanged(u timeline, int reason) {
        y1.H(this, timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(w parameters) {
        y1.I(this, parameters);
    }

    @Override
    public void onTracksChanged(v tracks) {
        y1.J(this, tracks);
    }

    @Override
    public void onVolumeChanged(float volume) {
        y1.L(this, volume);
    }

}
