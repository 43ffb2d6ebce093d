package player;

/**
 * States of a media player wrapper, in the order a playback passes through them.
 */
public enum PlayerState {
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARING,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_COMPLETE,
    STATE_ERROR,
    STATE_RELEASED
}
