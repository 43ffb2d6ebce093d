/*
 * Turns ExoPlayer `Player.Listener` callbacks into state changes on the wrapper, calls on its
 * stats reporter, and callbacks to the listeners registered on `AbsMediaPlayerWrapper`. Each
 * dispatch method reads the current listener from the wrapper at call time and skips it when null,
 * so listeners can be set or cleared at any point. Playback-state codes drive the prepared,
 * buffering and completion path. `isPlaying` changes drive started and paused, and a player error
 * moves the wrapper to `STATE_ERROR` before its error listener runs. `firstFrameRendered` is the
 * only state kept here, and most remaining overrides just forward to the interface defaults.
 */
package app.exoplayer;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

import java.util.List;
import java.util.Objects;

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import player.PlayerState;
import playerstats.PlaybackSession;
import com.google.android.exoplayer2.text.CueGroup;

public final class ExoPlayerListener implements Player.Listener {

    /**
     * Every callback reads and writes this wrapper's state, reporter and listeners; the wrapper's
     * constructor creates this listener with itself as the argument.
     */
    public final ExoPlayerWrapper wrapper;
    /**
     * Set by the first `dispatchFirstFrame` call and never reset in this class, so one listener
     * instance reports a first frame at most once.
     */
    public boolean firstFrameRendered = false;

    public ExoPlayerListener(ExoPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Runs after `onPlaybackStateChanged` has already set `STATE_COMPLETE`, so the completion
     * listener sees the final state.
     */
    public final void dispatchCompletion() {
        AbsMediaPlayerWrapper.OnCompletionListener completionListener = wrapper.getCompletionListener();
        if (completionListener != null) {
            completionListener.onCompletion(wrapper);
        }
    }

    /**
     * Repeated `onRenderedFirstFrame` calls, for example after the video surface changes, are
     * filtered out by the flag. The flag is set even when no listener is registered, so a listener
     * added later never gets this event. Width and height are passed as -1.
     */
    public final void dispatchFirstFrame() {
        if (firstFrameRendered) {
            return;
        }
        AbsMediaPlayerWrapper.OnFirstFrameRenderingStartListener firstFrameListener = wrapper.getFirstFrameRenderingStartListener();
        if (firstFrameListener != null) {
            firstFrameListener.onFirstFrameRenderingStart(wrapper, -1, -1);
        }
        firstFrameRendered = true;
    }

    /**
     * Only `onPlaybackStateChanged` calls this, on the first ready state and after the wrapper is
     * already `STATE_PREPARED` and the reporter has logged it.
     */
    public final void dispatchPrepared() {
        AbsMediaPlayerWrapper.OnPreparedListener preparedListener = wrapper.getPreparedListener();
        if (preparedListener != null) {
            preparedListener.onPrepared(wrapper);
        }
    }


    /**
     * Reached from `onPlayerError` after the reporter has logged the code and the state is
     * `STATE_ERROR`. ExoPlayer's numeric error code is passed as both integer arguments of
     * `onError`.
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
     * Forwards the decoded frame size with the last two arguments fixed at 1. Example: a 1920x1080
     * stream reaches the listener as `(wrapper, 1920, 1080, 1, 1)`.
     */
    public final void dispatchVideoSizeChanged(VideoSize videoSize) {
        AbsMediaPlayerWrapper.OnVideoSizeChangedListener sizeChangedListener = wrapper.getVideoSizeChangedListener();
        if (sizeChangedListener == null) {
            return;
        }
        sizeChangedListener.onVideoSizeChanged(wrapper,
                videoSize.width,
                videoSize.height, 1, 1);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        dispatchVideoSizeChanged(videoSize);
    }

    @Override
    public void onRenderedFirstFrame() {
        dispatchFirstFrame();
    }

    /**
     * ExoPlayer calls this after each batch of events, so the reporter's buffered percentage is
     * refreshed whatever event triggered the batch.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
        wrapper.getReporter().updateBufferedPercentage(wrapper.getPlayer().getBufferedPercentage());
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The state check makes repeated true callbacks no-ops, so the reporter's `onPlaying` and
        // the status listener fire once per transition into `STATE_STARTED`.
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
            // Reached only when the current state compares at or before `STATE_STARTED`. A state
            // ordered after it is left as it is, and no paused notification is sent.
            wrapper.setState(PlayerState.STATE_PAUSED);
            AbsMediaPlayerWrapper.OnPlayingStatusChangedListener listener = wrapper.getPlayingStatusChangedListener();
            if (listener != null) {
                listener.onPlayingStatusChanged(false);
            }
        }
    }

    /**
     * Codes are ExoPlayer's playback states: 2 buffering, 3 ready, 4 ended. Idle (1) matches no
     * case and is ignored.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        wrapper.hashCode();
        wrapper.getInstanceId();
        if (state != 2) {
            switch (state) {
                // Ready is entered again after every rebuffer. Each time, the buffering listener
                // gets onBufferingEnd. State is set to PREPARED and onPrepared fires only while
                // playback is not yet started or paused.
                case 3:
                    // Playback that was started or paused keeps its state across a rebuffer.
                    // Otherwise ready would overwrite `STARTED` with `PREPARED` and repeat the
                    // prepared callbacks.
                    boolean alreadyActive = wrapper.getState() == PlayerState.STATE_STARTED
                            || wrapper.getState() == PlayerState.STATE_PAUSED;
                    if (!alreadyActive) {
                        wrapper.setState(PlayerState.STATE_PREPARED);
                        wrapper.getReporter().onPrepared();
                    }
                    AbsMediaPlayerWrapper.OnBufferingUpdateListener bufferingUpdateListener = wrapper.getBufferingUpdateListener();
                    if (bufferingUpdateListener != null) {
                        bufferingUpdateListener.onBufferingEnd();
                    }
                    // The prepared listener fires after `onBufferingEnd`, so on the first ready it
                    // sees the buffering end first and then `STATE_PREPARED`.
                    if (!alreadyActive) {
                        dispatchPrepared();
                    }
                    break;
                case 4:
                    // Completion is set unconditionally, whatever the previous state was.
                    wrapper.setState(PlayerState.STATE_COMPLETE);
                    dispatchCompletion();
                    break;
            }
        } else {
            // Only buffering that happens after `start()` is reported to the session. Buffering
            // during the initial prepare is not marked.
            if (wrapper.isStarted()) {
                PlaybackSession.markBuffering(wrapper.getReporter(), false, 1);
            }
            // On every entry into buffering the listener gets the player's buffered percentage, 0
            // to 100, as of that moment.
            AbsMediaPlayerWrapper.OnBufferingUpdateListener bufferingUpdateListener = wrapper.getBufferingUpdateListener();
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(wrapper,
                        wrapper.getPlayer().getBufferedPercentage());
            }
        }
    }

    /**
     * The reporter logs the code before the state changes, and the listener runs last, so it sees
     * `STATE_ERROR`.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        wrapper.getReporter().onError(error.errorCode);
        wrapper.setState(PlayerState.STATE_ERROR);
        dispatchError(error);
    }


    /**
     * From here to the end, each override except `onMediaItemTransition` only calls the
     * `Player.Listener` default, so these events cause no wrapper state change or dispatch.
     */
    @Override
    public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(List cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(playlistMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

}
