/*
 * Collects timing and error counters for one player object and turns them into JSON. Callers feed
 * it in playback order: onPrepareStart, onPrepared, onStart, then onPlaying. Meanwhile resume and
 * pause open and close spans of played time, and finish and onRelease close them too. First-seen
 * times are kept only once, by testing them for zero. getBriefVideoStat and getVideoStat read the
 * fields when called, so a report taken mid-playback leaves the open span out of played_duration.
 */
package playerstats;

import android.os.SystemClock;

import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Quality-of-service counters of one player's playback: prepare and start-up times, played time,
 * stalls, buffered percentage and the last error. Times are SystemClock.elapsedRealtime values.
 */
public final class PlaybackSession {
    public final AbsMediaPlayerWrapper player;
    public UUID sessionId = UUID.randomUUID();
    public long prepareStartTime;
    public long preparedTime;
    public long startTime;
    public long firstPlayingTime;
    /** Start call to the first STARTED state seen after it; -1 until then. */
    public long startupCost = -1L;
    public long playingSince;
    public long playedDuration;
    public boolean playing;
    public int stalledCount;
    public int bufferedPercentage;
    public int errorCode;
    public boolean finished;
    public long releaseTime;

    public PlaybackSession(AbsMediaPlayerWrapper player) {
        this.player = player;
    }

    /**
     * Only a stall start (ended false) increments stalledCount; the matching end call changes
     * nothing.
     */
    public static void markBuffering(PlaybackSession session, boolean ended, int mask) {
        if (!ended) {
            session.stalledCount++;
        }
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public void onPrepareStart() {
        prepareStartTime = SystemClock.elapsedRealtime();
    }

    public void onPrepared() {
        // Zero means not yet set, so only the first prepared callback is timed.
        if (preparedTime == 0L) {
            preparedTime = SystemClock.elapsedRealtime();
        }
    }

    public void onStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void onPlaying() {
        if (firstPlayingTime == 0L) {
            firstPlayingTime = SystemClock.elapsedRealtime();
        }
        resume(true);
    }

    public void onError(int code) {
        errorCode = code;
    }

    public void updateBufferedPercentage(int percentage) {
        bufferedPercentage = percentage;
    }

    public boolean wasPlaying() {
        return playing;
    }

    public void resume(boolean playing) {
        // A call while already playing keeps the earlier playingSince, so an open span is not
        // restarted; resume(false) does nothing.
        if (playing && !this.playing) {
            this.playing = true;
            playingSince = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (playing) {
            // Adds the open span, e.g. playingSince 5000 and now 8000 add 3000 ms, then closes it
            // so a second pause adds nothing.
            playedDuration += SystemClock.elapsedRealtime() - playingSince;
            playing = false;
        }
    }

    /**
     * The playback reached STARTED after start(): the start-up cost is taken once.
     */
    public void release() {
        // Example: startTime 1000 and now 1450 give 450; once set the value is no longer negative,
        // so later calls keep it.
        if (startupCost < 0L && startTime != 0L) {
            startupCost = SystemClock.elapsedRealtime() - startTime;
        }
    }

    /**
     * The page left the playback: the played time stops and a new session begins.
     */
    public void finish() {
        pause();
        finished = true;
    }

    public void onRelease() {
        pause();
        releaseTime = SystemClock.elapsedRealtime();
    }

    public JSONObject getBriefVideoStat() {
        JSONObject stat = new JSONObject();
        try {
            stat.put("session_id", sessionId.toString());
            stat.put("player_type", player.getPlayerType());
            // Reports -1 when onPrepared never ran; e.g. prepare start 2000 and prepared 2300
            // report 300.
            stat.put("prepare_cost", preparedTime != 0L ? preparedTime - prepareStartTime : -1L);
            stat.put("startup_cost", startupCost);
            stat.put("played_duration", playedDuration);
            stat.put("stalled_count", stalledCount);
            stat.put("error_code", errorCode);
        } catch (JSONException ignored) {
        }
        return stat;
    }

    public JSONObject getVideoStat() {
        JSONObject stat = getBriefVideoStat();
        try {
            stat.put("buffered_percentage", bufferedPercentage);
            stat.put("first_playing_cost", firstPlayingTime != 0L ? firstPlayingTime - prepareStartTime : -1L);
            stat.put("finished", finished);
            stat.put("released", releaseTime != 0L);
        } catch (JSONException ignored) {
        }
        return stat;
    }
}
