/*
 * Wraps one ExoPlayer instance behind `AbsMediaPlayerWrapper`. The constructor builds the player
 * with media audio attributes and registers an `ExoPlayerListener`, which maps player events back
 * onto this wrapper's state, stats session and listeners. Callers set a data source, call
 * `prepareAsync`, then `start`, and each control method records the matching `PlayerState` and
 * session event. All wrappers share one on-disk cache, created lazily on a background executor and
 * tracked through the static `cacheStatus` and `sharedCache` fields. Until that cache is ready,
 * sources are read straight from upstream.
 */
package app.exoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.system.AppEnvironment;
import executor.BackgroundExecutor;
import app.pair.KotlinResult;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import app.pair.ExceptionsKt;
import player.PlayerState;
import playerstats.PlaybackSession;
import playerstats.ReleaseCallback;
import playersurface.StatsCollector;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;

import java.io.File;

public final class ExoPlayerWrapper extends AbsMediaPlayerWrapper {
    public final Context context;
    public final int instanceId;
    /**
     * Holds the `Surface` made from the caller's `SurfaceTexture`, so `release` can detach it.
     */
    public final StatsCollector statsCollector;
    /**
     * Created in the constructor with this wrapper and never reassigned. The listener calls it for
     * prepared, playing, buffering and error events.
     */
    public final PlaybackSession reporter;
    public String sourceUrl;
    /**
     * Set by `start` and cleared only by `clearStarted`, so `isPlaying` reports whether `start`
     * was called, not whether the player is playing at this moment.
     */
    public boolean started;
    public ExoPlayer player;
    public final ExoPlayerListener playerListener;

    /**
     * Cache access point shared by all instances. Its `getCache` starts cache creation on first
     * use.
     */
    public static final CacheHolder companion = new CacheHolder(null);
    // 1 while the shared cache is being created, 2 once it is ready
    public static volatile int cacheStatus;
    /**
     * Written by `CreateCacheTask` before `cacheStatus` becomes 2. Both fields are volatile, so a
     * thread that reads status 2 also sees this cache.
     */
    public static volatile Cache sharedCache;

    public final int getInstanceId() {
        return this.instanceId;
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final PlaybackSession getReporter() {
        return this.reporter;
    }

    public void clearStarted() {
        started = false;
    }

    @Override
    public boolean isPlaying() {
        return started;
    }

    public PlaybackSession getStatsReporter() {
        return reporter;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public final ExoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Reads ExoPlayer's current video size, which is 0x0 until a video format is known.
     */
    public int getVideoWidth() {
        return player.getVideoSize().width;
    }

    public int getVideoHeight() {
        return player.getVideoSize().height;
    }

    public void pausePlayback() {
        player.pause();
        setState(PlayerState.STATE_PAUSED);
    }

    /**
     * ExoPlayer's `prepare` returns at once. The move to `STATE_PREPARED` happens later, in the
     * listener, when the player reports ready.
     */
    public void prepareAsync() {
        player.prepare();
        reporter.onPrepareStart();
        setState(PlayerState.STATE_PREPARING);
    }

    /**
     * Releases the player first, then detaches the surface and listener. The collector's surface
     * is cleared only while it is still valid, and the state ends as `STATE_RELEASED`.
     */
    public void release() {
        player.release();
        player.clearVideoSurface();
        player.setVideoSurface(null);
        player.removeListener(playerListener);
        reporter.onRelease();
        Surface surface = statsCollector.getSurface();
        if (surface != null && surface.isValid()) {
            statsCollector.setSurface(null);
        }
        setState(PlayerState.STATE_RELEASED);
    }

    /**
     * `REPEAT_MODE_ALL` repeats the whole item list, which here is the single source set by
     * `setDataSource`.
     */
    public void setLooping(boolean loop) {
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    /**
     * The collector builds the `Surface` and keeps it, so `release` can find it later.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        player.setVideoSurface(statsCollector.createSurface(surfaceTexture));
    }

    /**
     * `started` is set before `play()`, so buffering reported after this call is already treated
     * as started playback.
     */
    public void start() {
        this.started = true;
        player.play();
        reporter.onStart();
    }

    public void stop() {
        player.stop();
        setState(PlayerState.STATE_STOPPED);
    }

    public final void addPlayerListener() {
        this.player.addListener(this.playerListener);
    }

    public int getCurrentWindowIndex() {
        return player.getCurrentMediaItemIndex();
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Releases the player before building the stats report, so the session is closed when its JSON
     * is taken. The average frame rate is always reported as 25. A null reporter gives null JSON
     * fields, and the callback receives this wrapper together with the report.
     */
    public void reportStats(Function2<? super AbsMediaPlayerWrapper, ? super ReleaseCallback, Unit> function2) {
        release();
        ReleaseCallback report = new ReleaseCallback();
        report.videoAvgFps = 25.0f;
        PlaybackSession reporter = getStatsReporter();
        report.videoStatJson = reporter == null ? null : reporter.getVideoStat().toString();
        PlaybackSession reporter2 = getStatsReporter();
        report.briefVideoStatJson = reporter2 != null ? reporter2.getBriefVideoStat().toString() : null;
        function2.invoke(this, report);
    }

    /**
     * Builds a fresh ExoPlayer per wrapper. The listener is created after the player and
     * registered with it before the constructor returns.
     */
    public ExoPlayerWrapper(Context context, int instanceId) {
        super(instanceId);
        this.context = context;
        this.instanceId = instanceId;
        this.statsCollector = new StatsCollector();
        this.reporter = new PlaybackSession(this);
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setUsage(C.USAGE_MEDIA);
        AudioAttributes audioAttributes = builder.build();
        // The track selector takes the application context, so it does not hold a reference to the
        // caller's context.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context.getApplicationContext());
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
        // The `true` flag asks ExoPlayer to manage audio focus for media usage.
        playerBuilder.setAudioAttributes(audioAttributes, true);
        playerBuilder.setTrackSelector(trackSelector);
        this.player = playerBuilder.build();
        this.playerListener = new ExoPlayerListener(this);
        addPlayerListener();
    }

    /**
     * If the shared cache is not ready yet, the source reads straight from `DefaultDataSource`.
     * Example: the first call in a process starts cache creation, gets null, and plays uncached;
     * later calls after creation finishes read through `CacheDataSource`.
     */
    public void setDataSource(String url) {
        this.sourceUrl = url;
        Cache cache = companion.getCache();
        DataSource.Factory factory = new DefaultDataSource.Factory(this.context);
        if (cache != null) {
            CacheDataSource.Factory _factory = new CacheDataSource.Factory();
            _factory.setCache(cache);
            _factory.setUpstreamDataSourceFactory(factory);
            factory = _factory;
        }
        // Every URL is treated as a single progressive stream, such as an MP4 file, wrapped in a
        // `MediaItem`.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(
                MediaItem.fromUri(url));

        player.setMediaSource(mediaSource);
        // The state becomes `STATE_INITIALIZED` only after the media source is set on the player.
        this.setState(PlayerState.STATE_INITIALIZED);
    }

    @Override
    public String getPlayerType() {
        return "ExoPlayerWrapper";
    }

    /**
     * Static helper reached through `companion`. It creates and deletes the shared cache on
     * `BackgroundExecutor`.
     */
    public static final class CacheHolder {

        public CacheHolder() {
        }

        public CacheHolder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Queues deletion of the "tinymedia" cache directory and returns without waiting.
         */
        public final void clearCacheAsync() {
            BackgroundExecutor.execute(ExoPlayerWrapper.CacheHolder.DeleteCacheTask.INSTANCE);
        }

        /**
         * Status 0 marks creation as pending, queues `CreateCacheTask` and returns null. Status 1
         * returns null while creation runs, and status 2 returns the shared cache. Callers must
         * handle null as "no cache yet".
         */
        public final Cache getCache() {
            if (ExoPlayerWrapper.cacheStatus == 1) {
                return null;
            } else if (ExoPlayerWrapper.cacheStatus == 2) {
                return ExoPlayerWrapper.sharedCache;
            } else {
                ExoPlayerWrapper.cacheStatus = 1;
                BackgroundExecutor.execute(ExoPlayerWrapper.CacheHolder.CreateCacheTask.INSTANCE);
                return null;
            }
        }

        /**
         * Registered on the shared cache by `CreateCacheTask`. Span added and removed events are
         * ignored.
         */
        public static final class CacheSpanListener implements Cache.Listener {

            @Override
            public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
                if (newSpan.isHoleSpan()) {
                    new StringBuilder().
                            append("onSpanTouched, newSpan is hole, newSpan: ").append(newSpan)
                            .append(" oldSpan: ").append(oldSpan);
                }
            }

            @Override
            public void onSpanAdded(Cache cache, CacheSpan span) {
            }

            @Override
            public void onSpanRemoved(Cache cache, CacheSpan span) {
            }
        }

        public static final class CreateCacheTask implements Runnable {

            public static final ExoPlayerWrapper.CacheHolder.CreateCacheTask INSTANCE = new ExoPlayerWrapper.CacheHolder.CreateCacheTask();

            @Override
            public final void run() {
                Object result;
                // The cache lives in a "tinymedia" folder under the app cache directory;
                // `DeleteCacheTask` removes the same path.
                File directory = new File(AppEnvironment.application.getCacheDir(), "tinymedia");
                try {
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    // The directory step is wrapped in a Kotlin-style result, so a failure there
                    // is caught and does not stop the cache from being built below.
                    result = KotlinResult.constructor_impl(Unit.INSTANCE);
                } catch (Throwable e) {
                    result = KotlinResult.constructor_impl(ExceptionsKt.createFailure(e));
                }

                Throwable failure = KotlinResult.exceptionOrNull_impl(result);
                if (failure != null) {
                    failure.getMessage();
                }

                // The LRU evictor caps the cache at 20 * 1024 * 1024 = 20,971,520 bytes, removing
                // the least recently used spans once that size is passed.
                SimpleCache cache = new SimpleCache(directory, new LeastRecentlyUsedCacheEvictor(20 * 1024 * 1024L));
                cache.addListener("cacheListener", new ExoPlayerWrapper.CacheHolder.CacheSpanListener());
                ExoPlayerWrapper.sharedCache = cache;
                // Status 2 is written last, so `getCache` returns a cache only after it is fully
                // built and its listener is attached.
                ExoPlayerWrapper.cacheStatus = 2;
            }
        }

        public static final class DeleteCacheTask implements Runnable {

            public static final ExoPlayerWrapper.CacheHolder.DeleteCacheTask INSTANCE = new ExoPlayerWrapper.CacheHolder.DeleteCacheTask();

            @Override
            public final void run() {
                // Passing null as the database provider deletes only the files in the cache
                // directory.
                SimpleCache.delete(new File(AppEnvironment.application.getCacheDir(), "tinymedia"), null);
            }
        }
    }
}
