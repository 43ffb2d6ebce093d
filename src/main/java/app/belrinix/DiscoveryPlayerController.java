/*
 * Drives one video slot: a player made at construction, a bound photo and the slot's views,
 * turning selection, lifecycle calls and player events into playback, cover layout, a buffering
 * indicator and stats. bind and bindViews may arrive in either order; each sets one bit in flags,
 * and once both are set onReady wires the surface, computes the fit and loads the cover. The
 * player is started only from waitForStart, which needs the slot selected, state set to STARTED by
 * resume, and a PREPARED, STOPPED or PAUSED emission. release and destroy unwind listeners,
 * subscriptions and the player, leaving player null.
 */
package app.belrinix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.cache.TinyImageCache;
import kotlin.Unit;
import app.utils.ScreenUtils;
import factory.PlayerFactory;
import fit.FitChecker;
import playerstats.PlaybackSession;
import playerstats.ReleaseCallback;
import player.PlayerState;
import app.playback.PlaybackStats;
import app.system.AppEnvironment;
import app.utils.LocaleUtils;
import app.exoplayer.ExoPlayerWrapper;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;
import com.velbeno.drabelia.tiny.discovery.fragment.view.TinySafeTextureView;
import com.velbeno.drabelia.tiny.player.AbsMediaPlayerWrapper;
import com.velbeno.drabelia.tiny.widget.progress.CircularProgressView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.BitSet;

import kwai.lite.video.R;

/**
 * Every cast of player to ExoPlayerWrapper assumes PlayerFactory.create returned that type; any
 * other wrapper would throw ClassCastException at the first such call.
 */
public final class DiscoveryPlayerController {

    // Android UI
    public final Context context;
    /**
     * Used only as the second argument to PlayerFactory.create.
     */
    public final int index;
    public ImageView coverView;
    public TinySafeTextureView textureView;
    public CircularProgressView bufferingView;
    public FrameLayout coverParent;

    // Logic State
    public volatile TinyDiscoveryPhoto photo;
    /**
     * Read afresh and null-checked by each method and listener, since destroy sets it to null and
     * no method recreates it except createPlayer.
     */
    public volatile AbsMediaPlayerWrapper player;
    public boolean selected;
    /**
     * Cached result of checkFit; while false, the video size listener copies real dimensions into
     * the photo and checks again.
     */
    public boolean fitted;
    /**
     * Set true on each buffering update and false on buffering end; scheduleBufferingView shows
     * nothing unless it is true.
     */
    public boolean buffering;
    /**
     * Lifecycle code: resume sets 4, pause 5, stop 6, destroy 7; only the value 4 is tested, by
     * waitForStart and scheduleBufferingView.
     */
    public int state;
    /**
     * Captured in pause from the stats session's wasPlaying, and read by resume to decide whether
     * that session is resumed.
     */
    public boolean resumeAfterPause;

    // Stats & Logging
    public TinyPhotoStatLogger logger;
    /**
     * Sum of finished buffering spans for the current playback; reported and reset to zero by
     * stopPlayback.
     */
    public long totalBufferingMillis;
    /**
     * Uptime when the current buffering span began; 0 means no span is open, so endBuffering adds
     * nothing.
     */
    public long bufferStartTime;

    // Disposables
    public CompositeDisposable coverDisposables;
    /**
     * Holds the state-stream subscription from observePlayerState; disposed on deselect and when
     * waitForStart issues start.
     */
    public CompositeDisposable playerDisposables;
    /**
     * Holds the one-shot subscription that waits for STATE_STARTED after start is issued.
     */
    public CompositeDisposable statusDisposables;

    // Bitmask to track if TextureView and Photo are ready
    public final BitSet flags;

    // --- Public API ---

    public void bind(TinyDiscoveryPhoto photo) {
        // Bit 0 stays set on repeated binds, so binding a new photo when views already exist runs
        // onReady again.
        this.photo = photo;
        this.logger = new TinyPhotoStatLogger(photo);

        // Signal that photo is set
        flags.set(0);

        // Runs on every bind, before the readiness check, so the data source is prepared even
        // while views are missing; it returns at once if player is null.
        prepareSource();

        // If we already have the view (bindViews called first), check if we are ready
        if (flags.cardinality() == 2) {
            // Cardinality 2 means bits 0 and 1 are both set, i.e. bindViews already ran.
            onReady();
        } else {
            // If we are waiting for view, preload the cover
            String coverUrl = photo.getCoverImgUrl();
            if (coverUrl != null) {
                Context ctx = context;
                if (ctx == null) {
                    // Fallback to App Context if view context is missing
                    ctx = AppEnvironment.getServiceInstance().getAppContext();
                }

                TinyImageCache.Request request = TinyImageCache.newRequest(ctx);
                request.url(coverUrl);
                // The cover request is issued with no view given, so the image is fetched ahead of
                // loadCover, which onReady runs later.
                TinyImageCache.Request.into$default(request, null, 1);
            }
        }
    }

    public void bindViews(View v) {
        this.textureView = v.findViewById(R.id.texture_view);
        this.bufferingView = v.findViewById(R.id.buffering_view);
        this.coverView = v.findViewById(R.id.img_cover);
        this.coverParent = v.findViewById(R.id.cover_parent);

        // Shows the cover container on each bind, ahead of any layout change by adjustLayout.
        coverParent.setVisibility(View.VISIBLE);

        // Signal that Views are ready
        flags.set(1);

        // If we already have photo, proceed
        if (flags.cardinality() == 2) {
            // Same readiness test as in bind, so whichever of the two runs second triggers
            // onReady.
            onReady();
        }
    }

    // --- Core Logic ---

    public final void onReady() {
        // The surface listener is set first; checkFit then reads the textureView that bindViews
        // assigned.
        setupSurface();
        this.fitted = checkFit();
        loadCover();
    }

    /* --- Player Callbacks & State Management --- */

    public final void createPlayer() {
        // The subscription and listeners below attach to this instance; replacing player elsewhere
        // would leave them on the old one.
        this.player = PlayerFactory.create(context, index);
        observePlayerState();
        attachListeners();
    }

    public final void attachListeners() {
        AbsMediaPlayerWrapper p = this.player;
        if (p == null) return;

        // First-frame stats are recorded only for the selected slot, so preloading neighbours do
        // not count.
        p.setFirstFrameRenderingStartListener(new AbsMediaPlayerWrapper.OnFirstFrameRenderingStartListener() {
            @Override
            public void onFirstFrameRenderingStart(AbsMediaPlayerWrapper wrapper, int info, int extra) {
                if (selected) {
                    PlaybackStats.INSTANCE.onFirstFrame();
                }
            }
        });

        p.setBufferingUpdateListener(new AbsMediaPlayerWrapper.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(AbsMediaPlayerWrapper wrapper, int percent) {
                buffering = true;
                // Each update re-runs the show logic, which does nothing once the indicator is
                // visible.
                scheduleBufferingView();
            }

            @Override
            public void onBufferingEnd() {
                buffering = false;
                endBuffering();
            }
        });

        p.setVideoSizeChangedListener(new AbsMediaPlayerWrapper.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(AbsMediaPlayerWrapper wrapper, int width, int height, int unapplledWidth, int unmappedHeight) {
                // Dimensions are taken from the video only until a fit succeeds, and zero sizes
                // are ignored so they never reach checkFit.
                if (!fitted && width != 0 && height != 0) {
                    TinyDiscoveryPhoto current = photo;
                    if (current != null) {
                        current.setW(width);
                    }
                    TinyDiscoveryPhoto latest = photo;
                    if (latest != null) {
                        latest.setH(height);
                    }
                    // Example: a photo without size gets 720 by 1280 from the first callback, and
                    // checkFit is then retried with those values.
                    fitted = checkFit();
                }
            }
        });

        p.setPlayingStatusChangedListener(new AbsMediaPlayerWrapper.OnPlayingStatusChangedListener() {
            @Override
            public void onPlayingStatusChanged(boolean playing) {
                // Events for an unselected slot are ignored, so stats follow only the visible
                // video.
                if (!selected) return;
                if (playing) {
                    TinyPhotoStatLogger l = getLogger();
                    if (l != null) {
                        AbsMediaPlayerWrapper current = player;
                        // The logger receives the player's current isPlaying value, or false if
                        // the player has been dropped.
                        l.stopPlayback(current != null ? current.isPlaying() : false);
                    }
                } else {
                    TinyPhotoStatLogger l = getLogger();
                    if (l != null) l.resumePauseTimer();
                }
            }
        });
    }

    public final void observePlayerState() {
        AbsMediaPlayerWrapper p = this.player;
        if (p == null) return;

        // A disposed CompositeDisposable disposes anything added afterwards, so the old one is
        // dropped and replaced before adding the new subscription.
        playerDisposables.dispose();
        playerDisposables = new CompositeDisposable();

        Disposable sub = p.observeState()
                .subscribe(new Consumer<PlayerState>() {
                    @Override
                    public void accept(PlayerState state) throws Exception {
                        // These three states are the points from which start can be issued;
                        // waitForStart decides whether it actually is.
                        if (state == PlayerState.STATE_PREPARED ||
                                state == PlayerState.STATE_STOPPED ||
                                state == PlayerState.STATE_PAUSED) {
                            waitForStart();
                        }
                    }
                }, ErrorLogConsumer.INSTANCE);

        playerDisposables.add(sub);
    }

    public final void endBuffering() {
        // Cancelling the token removes a pending delayed show, so buffering shorter than 700 ms
        // never shows the indicator.
        LocaleUtils.cancel("SHOW_BUFFERING_TOKEN");
        CircularProgressView v = this.bufferingView;
        if (v != null) v.stopAnimation();

        if (this.bufferingView != null) {
            this.bufferingView.setVisibility(View.GONE);
        }

        long now = SystemClock.uptimeMillis();
        long start = bufferStartTime;

        // Example: start 10000 and now 10450 add 450 ms; a start of 0 means no open span and adds
        // nothing.
        if (start != 0L && now > start) {
            this.totalBufferingMillis += (now - start);
        }
        // Reset so a second buffering end without a new start adds nothing.
        this.bufferStartTime = 0L;
    }

    public final TinyPhotoStatLogger getLogger() {
        return logger;
    }

    /* --- Playback Control --- */

    public final void select() {
        // setSelected returns early when already selected, so repeated selects do not restart
        // stats or subscriptions.
        setSelected(true);
    }

    public void resume() {
        // Recorded even when unselected, so a later select can still start playback through
        // observePlayerState and waitForStart.
        state = 4; // STARTED
        if (selected) {
            TinyPhotoStatLogger l = getLogger();
            if (l != null) l.pauseCumulativeTimer();

            if (resumeAfterPause) {
                AbsMediaPlayerWrapper p = this.player;
                if (p != null) {
                    PlaybackSession session = ((ExoPlayerWrapper) p).getStatsReporter();
                    // Only a session that was playing at the last pause is resumed.
                    if (session != null) session.resume(true);
                }
            }
            // Re-subscribes so the next PREPARED, STOPPED or PAUSED emission reaches waitForStart,
            // which now sees state 4 and starts playback.
            observePlayerState();
        }
    }

    public void pause() {
        // Any state other than 4 blocks waitForStart, so a pending state emission cannot restart a
        // paused slot.
        state = 5; // PAUSED
        // The player is paused whether or not the slot is selected; the stats below only apply
        // when it is.
        suspendPlayer();
        if (selected) {
            TinyPhotoStatLogger l = getLogger();
            if (l != null) l.resumeCumulativeTimer();

            AbsMediaPlayerWrapper p = this.player;
            if (p != null) {
                PlaybackSession session = ((ExoPlayerWrapper) p).getStatsReporter();
                if (session != null) {
                    // wasPlaying is captured before session.pause() so resume can tell whether
                    // playback was running.
                    resumeAfterPause = session.wasPlaying();
                    session.pause();
                }
            }
        }
    }

    public void stop() {
        state = 6; // STOPPED
        // Unlike pause, the leave event is logged even for an unselected slot.
        suspendPlayer();

        TinyPhotoStatLogger l = getLogger();
        if (l != null) {
            AbsMediaPlayerWrapper p = this.player;
            String sessionId = null;
            if (p != null) {
                PlaybackSession session = ((ExoPlayerWrapper) p).getStatsReporter();
                // The session id is passed as a string, or null when there is no player or no
                // stats session.
                if (session != null) sessionId = session.getSessionId().toString();
            }
            l.onLeave(sessionId);
        }
    }

    /**
     * Closes the current playback's stats: pause the session, log the leave, report buffering time
     * and playing state, then finish the session.
     */
    public final void stopPlayback() {
        AbsMediaPlayerWrapper p = this.player;
        if (p != null) {
            PlaybackSession session = ((ExoPlayerWrapper) p).getStatsReporter();
            if (session != null) session.pause();
        }

        TinyPhotoStatLogger l = this.logger;
        if (l != null) {
            AbsMediaPlayerWrapper current = this.player;
            String sessionId = null;
            if (current != null) {
                PlaybackSession session = ((ExoPlayerWrapper) current).getStatsReporter();
                if (session != null) sessionId = session.getSessionId().toString();
            }
            l.onLeave(sessionId);
        }

        TinyPhotoStatLogger statLogger = this.logger;
        if (statLogger != null) {
            long bufferingMillis = this.totalBufferingMillis;
            AbsMediaPlayerWrapper current = this.player;
            // The buffering total counts only spans closed by endBuffering; an open span is not
            // added here.
            statLogger.reportStat(bufferingMillis, current != null ? current.isPlaying() : false);
        }

        AbsMediaPlayerWrapper p2 = this.player;
        if (p2 != null) {
            PlaybackSession session = ((ExoPlayerWrapper) p2).getStatsReporter();
            if (session != null) session.finish();
        }
        // Cleared so the next playback on this controller starts its buffering total from zero.
        this.totalBufferingMillis = 0L;
    }

    /**
     * Deselecting first drops the state subscription and pauses the player, so nothing restarts it
     * while stopPlayback() and destroy() run.
     */
    public final void release() {
        setSelected(false);
        stopPlayback();
        AbsMediaPlayerWrapper p = this.player;
        if (p != null) destroy();
    }

    public final void suspendPlayer() {
        // Pausing is a no-op once destroy has cleared player.
        AbsMediaPlayerWrapper p = this.player;
        if (p != null) {
            ((ExoPlayerWrapper) p).pausePlayback();
        }
    }

    public void destroy() {
        // Code 7 is not 4, so no queued state event can start playback during teardown.
        this.state = 7; // RELEASED

        this.playerDisposables.dispose();

        // Disposes the state subscription again if still selected and pauses the player, before
        // listeners are detached.
        setSelected(false);
        this.fitted = false;

        // Clears both readiness bits, so a later reuse needs bind and bindViews again before
        // onReady runs.
        this.flags.clear();

        AbsMediaPlayerWrapper p = this.player;
        if (p != null) {
            // Listeners are removed before stop, so callbacks raised while stopping do not reach
            // this controller.
            p.setFirstFrameRenderingStartListener(null);
            p.clearInfoListener(null);
            p.clearErrorListener(null);
            p.setVideoSizeChangedListener(null);
            p.clearSeekCompleteListener(null);
            p.setBufferingUpdateListener(null);
            p.clearCompletionListener(null);
            p.setPreparedListener(null);
            p.setPlayingStatusChangedListener(null);
        }

        AbsMediaPlayerWrapper p2 = this.player;
        if (p2 != null) ((ExoPlayerWrapper) p2).stop();

        AbsMediaPlayerWrapper p3 = this.player;
        if (p3 != null) {
            // The release stats are handed to ReleaseLogCallback's shared instance.
            ReleaseLogCallback callback = ReleaseLogCallback.INSTANCE;
            ((ExoPlayerWrapper) p3).reportStats(callback);
        }

        TextureView tv = this.textureView;
        // Detached before player is nulled, so a new surface is not handed to a player being torn
        // down.
        if (tv != null) tv.setSurfaceTextureListener(null);

        this.player = null;

        ImageView cv = this.coverView;
        if (cv != null) cv.setImageBitmap(null);

        // Cover and status subscriptions are disposed without replacement; loadCover and
        // waitForStart create new ones before adding.
        this.coverDisposables.dispose();
        this.statusDisposables.dispose();
    }

    // --- Helpers ---

    public final void setupSurface() {
        TextureView tv = this.textureView;
        if (tv != null) {
            // The listener reads player when the surface appears, so a surface that becomes
            // available before or after the player is created is handled alike.
            tv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    AbsMediaPlayerWrapper p = player;
                    if (p != null) {
                        ((ExoPlayerWrapper) p).setSurfaceTexture(surface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    TinySafeTextureView view = textureView;
                    // Returning true lets TextureView release the SurfaceTexture itself once it is
                    // destroyed.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public final void prepareSource() {
        AbsMediaPlayerWrapper p = this.player;
        if (p == null) return;

        TinyPhotoStatLogger startLogger = logger;
        // The logger is told the previous play ended before a new data source is set, then that a
        // new one started.
        if (startLogger != null) startLogger.onPlayEnd();

        TinyDiscoveryPhoto current = photo;
        if (current != null) {
            String videoUrl = current.getVideoUrl();
            if (videoUrl != null) {
                ((ExoPlayerWrapper) p).setDataSource(videoUrl);
            }
        }

        ExoPlayerWrapper exoPlayer = (ExoPlayerWrapper) p;
        // Looping keeps the video repeating until the slot is paused or stopped.
        exoPlayer.setLooping(true);
        exoPlayer.prepareAsync();

        TinyPhotoStatLogger endLogger = logger;
        if (endLogger != null) endLogger.onPlayStart();

        p.setPreparedListener(new AbsMediaPlayerWrapper.OnPreparedListener() {
            @Override
            public void onPrepared(AbsMediaPlayerWrapper wrapper) {

                // The wrapper's position is passed as the duration override, or -1 when the
                // callback has no wrapper.
                long durationMs = wrapper != null ? ((ExoPlayerWrapper) wrapper).getPosition() : -1L;

                TinyPhotoStatLogger l = getLogger();
                if (l != null) {
                    l.setDurationOverride(durationMs);
                }

                boolean selStatus = selected;
                DiscoveryPlayerController.this.hashCode();
                AbsMediaPlayerWrapper currentPlayer = player;
                if (currentPlayer != null) {
                    currentPlayer.hashCode();
                }
            }
        });
    }

    public final boolean checkFit() {
        // Screen size in pixels bounds the fit test for the current photo's width and height.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        FitChecker checker = new FitChecker(photo, textureView);
        return checker.isFit(screenWidth, screenHeight);
    }

    public final void loadCover() {
        TinyDiscoveryPhoto current = photo;
        if (current == null) return;
        String url = current.getCoverImgUrl();
        if (url != null) {
            // The previous cover load is disposed first, so a late result for an older photo
            // cannot resize this slot's layout.
            coverDisposables.dispose();
            coverDisposables = new CompositeDisposable();

            Context c = context;
            if (c == null) c = AppEnvironment.getServiceInstance().getAppContext();

            TinyImageCache.Request request = TinyImageCache.newRequest(c);
            request.url(url);
            // The callback receives the loaded result; onCoverBitmap and onCoverResult resize the
            // layout when it is a Bitmap.
            request.callback(new CoverLoadCallback(this));
            Disposable d = request.into(coverView);
            coverDisposables.add(d);
        }
    }

    public final void setSelected(boolean sel) {
        // Returning on an unchanged value keeps onSelectedChanged from running beginPlayback or
        // dispose twice.
        if (this.selected == sel) return;
        // Debug message; built but never emitted
        StringBuilder sb = new StringBuilder();
        sb.append("set CurrentSelected to ").append(sel).append(", playerInstanceHash:  ");
        AbsMediaPlayerWrapper p = this.player;
        sb.append(p != null ? Integer.valueOf(p.hashCode()) : null);
        sb.append(" , cur photoId ");
        TinyDiscoveryPhoto current = photo;
        sb.append(current != null ? current.getPhotoId() : null);
        sb.append(", index: ");
        TinyDiscoveryPhoto latest = photo;
        sb.append(latest != null ? Integer.valueOf(latest.getIndexInFeed()) : null);

        // The field is set before onSelectedChanged, whose calls read selected to gate stats and
        // start.
        this.selected = sel;
        onSelectedChanged(sel);
    }

    public final void onSelectedChanged(boolean sel) {
        if (sel) {
            TinyPhotoStatLogger l = getLogger();
            // Stats for this photo start counting when it becomes the selected slot.
            if (l != null) l.beginPlayback();

            // Check/Show Buffering
            scheduleBufferingView();

            observePlayerState();
        } else {
            // Deselecting drops the state subscription and pauses the player, so waitForStart is
            // not reached for a hidden slot.
            playerDisposables.dispose();
            suspendPlayer();
        }
    }

    public final void waitForStart() {
        if (!selected) return;
        // Only a resumed slot starts; after pause, stop or destroy, state emissions are ignored.
        if (this.state == 4) { // STARTED
            AbsMediaPlayerWrapper p = this.player;
            if (p != null) ((ExoPlayerWrapper) p).start();

            // The state subscription is dropped once start is issued, so later PAUSED or STOPPED
            // emissions do not call start again.
            playerDisposables.dispose();
            statusDisposables.dispose();
            statusDisposables = new CompositeDisposable();

            AbsMediaPlayerWrapper p2 = this.player;
            if (p2 != null) {
                Observable<PlayerState> stream = p2.observeState();
                if (stream != null) {
                    Observable<PlayerState> started = stream.filter(StartedStatePredicate.INSTANCE);
                    if (started != null) {
                        Disposable newD = started.subscribe(new Consumer<PlayerState>() {
                            @Override
                            public void accept(PlayerState state) {
                                AbsMediaPlayerWrapper current = player;
                                if (current != null) {
                                    PlaybackSession s = ((ExoPlayerWrapper) current).getStatsReporter();
                                    // The session is released on the first STARTED emission, after
                                    // which this one-shot subscription disposes its own composite.
                                    if (s != null) s.release();
                                }
                                statusDisposables.dispose();
                            }
                        }, ErrorConsumer.INSTANCE);

                        if (newD != null) {
                            statusDisposables.add(newD);
                        }
                    }
                }
            }
        }
    }

    // Shows the buffering indicator after a delay while the selected, started player is buffering
    public final void scheduleBufferingView() {
        CircularProgressView v = this.bufferingView;
        boolean visible = v != null && v.getVisibility() == View.VISIBLE;
        // Example: when the indicator is hidden, the slot selected, state 4 and buffering true, it
        // records the start time and schedules the show; if any of these is false, nothing
        // happens.
        if (!visible && selected && state == 4 && buffering) {
            TinyPhotoStatLogger l = this.logger;
            if (l != null) l.resumeBufferTimer();

            bufferStartTime = SystemClock.uptimeMillis();
            LocaleUtils.cancel("SHOW_BUFFERING_TOKEN");
            // The show is posted under the same token endBuffering cancels, and any older pending
            // show is cancelled first so only one waits.
            LocaleUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CircularProgressView view = bufferingView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    CircularProgressView progress = bufferingView;
                    if (progress != null) {
                        progress.startAnimation();
                    }
                }
            }, "SHOW_BUFFERING_TOKEN", 700L);
        }
    }

    public DiscoveryPlayerController(Context context, int index) {
        this.context = context;
        this.index = index;
        // playerDisposables must exist before createPlayer, because observePlayerState disposes
        // and replaces it.
        coverDisposables = new CompositeDisposable();
        flags = new BitSet(2);
        playerDisposables = new CompositeDisposable();
        // The player and its state subscription exist from construction, before any photo is
        // bound.
        createPlayer();
        statusDisposables = new CompositeDisposable();
    }

    public final void adjustLayout(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Height over width; example: a 400 by 600 bitmap gives 1.5.
        float ratio = (float) h / (float) w;

        Context ctx = context;
        int screenWidth = ScreenUtils.getScreenWidth(ctx);
        int screenHeight = ScreenUtils.getScreenHeight(ctx);

        // Calculate height that fits width
        int targetH = (int) (screenWidth * ratio);

        // Get LayoutParams
        ViewGroup.LayoutParams params = null;
        if (coverParent != null) params = coverParent.getLayoutParams();

        // Only FrameLayout parameters carry the margins and gravity set below, so other parent
        // types leave the layout unchanged.
        if (!(params instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;

        if (targetH < screenHeight) {
            // --- Case 1: Image is shorter than the screen, center it vertically ---
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = targetH;
            // Example: screen height 2400 and targetH 1620 give a top margin of 390, centring the
            // cover vertically.
            lp.topMargin = (screenHeight - targetH) / 2;
            lp.setMarginStart(0);
            lp.gravity = Gravity.TOP;
        } else {
            // --- Case 2: Image is taller than the screen, fit width to screenHeight ---
            int targetW = (int) (screenHeight / ratio);

            lp.width = targetW;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            // Example: with targetW 960 on a 1080 screen the start margin is 60.
            lp.setMarginStart((screenWidth - targetW) / 2); // Center Horizontal
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        if (coverParent != null) {
            coverParent.setLayoutParams(lp);
        }
    }

    public static final Unit onCoverBitmap(DiscoveryPlayerController self, Object o) {
        // Results that are not Bitmaps leave the layout as it is; Unit is returned for the Kotlin
        // callback signature.
        if (o instanceof Bitmap) {
            self.adjustLayout((Bitmap) o);
        }
        return Unit.INSTANCE;
    }

    private static final class StartedStatePredicate<T> implements Predicate<PlayerState> {
        /**
         * Passes only STATE_STARTED, so waitForStart's follow-up subscription fires once playback
         * is running.
         */
        public static final StartedStatePredicate INSTANCE = new StartedStatePredicate();

        @Override
        public boolean test(PlayerState state) {
            return state == PlayerState.STATE_STARTED;
        }
    }

    private static final class ErrorConsumer<T> implements Consumer<Throwable> {
        public static final ErrorConsumer INSTANCE = new ErrorConsumer();

        @Override
        public void accept(Throwable t) {
            // Reads the message only, so a stream error ends that subscription without further
            // action.
            t.getMessage();
        }
    }

    private static final class ErrorLogConsumer<T> implements Consumer<Throwable> {
        public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

        @Override
        public void accept(Throwable t) {
            t.getMessage();
        }
    }

    public static Unit logReleaseResult(AbsMediaPlayerWrapper player, ReleaseCallback callback) {
        // The player argument is not used; only the callback goes into the release message.
        logReleaseAsync(callback);
        return Unit.INSTANCE;
    }

    // Builds a release message that is never emitted
    public static final Unit logReleaseAsync(ReleaseCallback callback) {
        new StringBuilder().append("releaseAsync,  ").append(callback);
        return Unit.INSTANCE;
    }

    public static Unit onCoverResult(DiscoveryPlayerController self, Object obj) {
        // Delegates so any result type goes through the Bitmap check in onCoverBitmap.
        onCoverBitmap(self, obj);
        return Unit.INSTANCE;
    }
}
