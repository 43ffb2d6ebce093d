/*
 * Base for media player wrappers: it holds the current PlayerState, publishes state changes
 * through an RxJava BehaviorSubject, and keeps one slot per player callback for subclasses to
 * invoke. Subclasses report the player type and whether it is playing, and move the state through
 * setState, which writes the volatile field and emits on the subject only when the state changes.
 * Each listener slot is a plain public field holding at most one listener, so setting a new one
 * replaces the old.
 */
package com.velbeno.drabelia.tiny.player;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import player.PlayerState;

/**
 *  Wrapper Interface For different type of KwaiPlayerWrapper <br>
 */
public abstract class AbsMediaPlayerWrapper {

    public final int index;
    public final BehaviorSubject<PlayerState> stateSubject;

    /**
     * The field is volatile so that a state written by one thread is seen by getState on another
     * without locking; it starts at STATE_IDLE.
     */
    public volatile PlayerState state;
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnErrorListener errorListener;
    public OnBufferingUpdateListener bufferingUpdateListener;
    public OnInfoListener infoListener;
    public OnVideoSizeChangedListener videoSizeChangedListener;
    public OnFirstFrameRenderingStartListener firstFrameRenderingStartListener;
    public OnPlayingStatusChangedListener playingStatusChangedListener;

    public abstract String getPlayerType();

    public abstract boolean isPlaying();

    public interface OnPreparedListener {
        void onPrepared(AbsMediaPlayerWrapper mp);
    }

    public interface OnCompletionListener {
        void onCompletion(AbsMediaPlayerWrapper mp);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(AbsMediaPlayerWrapper mp);
    }

    /**
     * The boolean return lets the implementer report whether the error was handled; nothing in
     * this class reads it.
     */
    public interface OnErrorListener {
        boolean onError(AbsMediaPlayerWrapper mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(AbsMediaPlayerWrapper mp, int percent);

        void onBufferingEnd();
    }

    public interface OnInfoListener {
        boolean onInfo(AbsMediaPlayerWrapper mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        /**
         * @param mp
         * @param width the width of the video
         * @param height the height of the video
         * @param sarNum
         * @param sarDen
         */
        void onVideoSizeChanged(AbsMediaPlayerWrapper mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnFirstFrameRenderingStartListener {
        /**
         *  Invoked when the first frame starts rendering.
         * @param mp
         * @param width  frame width
         * @param height frame height
         */
        void onFirstFrameRenderingStart(AbsMediaPlayerWrapper mp, int width, int height);
    }

    public interface OnPlayingStatusChangedListener {

        /**
         * @param playing current playing status
         */
        void onPlayingStatusChanged(boolean playing);
    }


    public AbsMediaPlayerWrapper(int index) {
        this.index = index;
        // The subject starts empty: STATE_IDLE is set in the field but not emitted, so observers
        // receive nothing until the first setState that moves to a different state.
        stateSubject = BehaviorSubject.create();
        state = PlayerState.STATE_IDLE;
    }

    /**
     * hide() hands out a plain Observable so callers cannot cast it back and push states
     * themselves; a new subscriber first receives the most recently emitted state, as
     * BehaviorSubject replays it.
     */
    public final Observable<PlayerState> observeState() {
        return stateSubject.hide();
    }

    public final PlayerState getState() {
        return state;
    }

    public final void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public final OnBufferingUpdateListener getBufferingUpdateListener() {
        return bufferingUpdateListener;
    }

    /**
     * The passed listener is not compared with the held one, and the slot is emptied either way.
     */
    public final void clearCompletionListener(OnCompletionListener listener) {
        this.completionListener = null;
    }

    public final OnCompletionListener getCompletionListener() {
        return completionListener;
    }

    public final void clearErrorListener(OnErrorListener listener) {
        this.errorListener = null;
    }

    public final OnErrorListener getErrorListener() {
        return errorListener;
    }

    public final void setFirstFrameRenderingStartListener(OnFirstFrameRenderingStartListener listener) {
        firstFrameRenderingStartListener = listener;
    }

    public final OnFirstFrameRenderingStartListener getFirstFrameRenderingStartListener() {
        return firstFrameRenderingStartListener;
    }

    public final void clearInfoListener(OnInfoListener listener) {
        this.infoListener = null;
    }

    public final void setPlayingStatusChangedListener(OnPlayingStatusChangedListener listener) {
        playingStatusChangedListener = listener;
    }

    public final OnPlayingStatusChangedListener getPlayingStatusChangedListener() {
        return playingStatusChangedListener;
    }

    public final void setPreparedListener(OnPreparedListener listener){
        preparedListener = listener;
    }

    public final OnPreparedListener getPreparedListener() {
        return preparedListener;
    }

    public final void clearSeekCompleteListener(OnSeekCompleteListener listener) {
        this.seekCompleteListener = null;
    }

    public final void setVideoSizeChangedListener(OnVideoSizeChangedListener listener){
        videoSizeChangedListener = listener;
    }

    public final OnVideoSizeChangedListener getVideoSizeChangedListener() {
        return videoSizeChangedListener;
    }

    public final void setState(PlayerState state) {
        // The previous state is captured before the overwrite so that the change test below
        // compares old with new.
        PlayerState last = this.state;
        this.state = state;
        getPlayerType();
        String logMessage = " instanceHash: " + hashCode() + " current state: " + state + ", index: " + index;
        // Identity comparison: repeating a state updates the field but is not re-emitted, so
        // setState(STATE_IDLE) while already idle sends nothing, while a move to a different state
        // reaches every observer.
        if (last != state) {
            stateSubject.onNext(state);
        }
    }
}
