/*
 * Collects playback timings for one discovery photo and sends them as a single video statistics
 * event. Four TimeTrackers hold the state: pause, first-frame, buffer (stall) and cumulative time.
 * The expected order is beginPlayback, then buffer and cumulative resume/pause calls during
 * playback, then onLeave to stamp the leave time and QoS JSON, and finally reportStat. reportStat
 * stops the timers, has buildStatEvent turn their totals and the wall-clock enter and leave times
 * into a VideoStatEvent, and logs it in realtime through the shared analytics logger.
 */
package app.belrinix;

import android.os.SystemClock;

import app.utils.NumberUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.log3.Analytics;
import app.log3.AppLogger;
import app.log4.UrlPackageUtils;
import params.CommonParams;
import json.EventParams;
import app.range.MathUtils;
import com.kuaishou.client.log.stat.packages.nano.ClientStat.StatPackage;
import app.system.AppEnvironment;
import app.timing.TimeTracker;
import app.utils.MuidProvider;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

import dfm.loader.DfmManager;

import java.util.Arrays;

public final class TinyPhotoStatLogger {

    /**
     * Holds buildPhotoMark, which buildSummary uses for the summary's photoMark entry.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Measures stall time. resumeBufferTimer starts it and stopBufferTimer or stopPlayback stops
     * it; its total becomes bufferDuration.
     */
    public final TimeTracker bufferTimer;
    /**
     * Started by beginPlayback and stopped by stopPlayback. Its total is reported as
     * otherPauseDuration and subtracted from the leave-minus-enter span to get playedDuration.
     */
    public final TimeTracker pauseTimer;
    /**
     * Runs from beginPlayback until pauseFirstFrameTimer. Its first start and last stop also bound
     * the window used to clip the cumulative time.
     */
    public final TimeTracker firstFrameTimer;
    /**
     * Only its intervals that fall inside the first-frame window count: buildStatEvent subtracts
     * that overlap from the first-frame total.
     */
    public final TimeTracker cumulativeTimer;
    /**
     * Wall-clock milliseconds. Both values are 0 until beginPlayback or onLeave sets them.
     */
    public long enterTime;
    public long leaveTime;
    /**
     * Incremented once per resumeBufferTimer call. beginPlayback does not reset it, so a reused
     * logger keeps counting.
     */
    public int stalledCount;
    public final TinyDiscoveryPhoto photo;
    /**
     * Empty until onLeave stores the player's QoS string. A null argument is stored as "".
     */
    public String videoQosJson;
    /**
     * getDuration uses it only when it is positive, so 0 or a negative value falls back to the
     * photo's own length.
     */
    public long durationOverride;

    public final void onPlayStart() {
        System.currentTimeMillis();
    }

    public final void onPlayEnd() {
        System.currentTimeMillis();
    }

    /**
     * Serialized into the current URL package's params. photo_type is always 0.
     */
    public final String buildLogParams() {
        EventParams eventParams = new EventParams();
        eventParams.putString("photo_id", photo.getPhotoId());
        eventParams.putString("exp_tag", photo.getExpTag());
        eventParams.putString("author_id", photo.getUserId());
        eventParams.putNumber("photo_type", 0);
        eventParams.putString("llsid", photo.getLlsid());
        return eventParams.toString();
    }

    /**
     * Example: with durationOverride 0 and ext params length 15000 the result is 15000. With no
     * ext params it is 0.
     */
    public final long getDuration() {
        long inner = durationOverride > 0L ? durationOverride : (photo.getExtParams() != null ? photo.getExtParams().mLength : 0L);
        return inner;
    }

    /**
     * Resets all four timers so totals from an earlier play do not leak in. It then starts only
     * the first-frame and pause timers; buffer and cumulative timing wait for their resume calls.
     */
    public final void beginPlayback() {
        enterTime = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
        pauseTimer.reset();
        firstFrameTimer.reset();
        bufferTimer.reset();
        cumulativeTimer.reset();

        resumeFirstFrameTimer();
        resumePauseTimer();
    }

    public final void resumeFirstFrameTimer() {
        firstFrameTimer.start();
    }

    public final void stopBufferTimer() {
        bufferTimer.stop();
    }

    public final void resumeBufferTimer() {
        // Each resume counts as one stall, so the count equals the number of calls, not the stall
        // time.
        stalledCount++;
        bufferTimer.start();
    }

    public final void pauseFirstFrameTimer() {
        firstFrameTimer.stop();
    }

    public final void resumeCumulativeTimer() {
        cumulativeTimer.start();
    }

    public final void pauseCumulativeTimer() {
        cumulativeTimer.stop();
    }

    public final void resumePauseTimer() {
        pauseTimer.start();
    }

    public TinyPhotoStatLogger(TinyDiscoveryPhoto tinyDiscoveryPhoto) {
        this.photo = tinyDiscoveryPhoto;
        this.videoQosJson = "";
        this.bufferTimer = new TimeTracker();
        this.firstFrameTimer = new TimeTracker();
        this.pauseTimer = new TimeTracker();
        this.cumulativeTimer = new TimeTracker();
    }

    /**
     * tiny_status is always 2. The dfm fields are a snapshot of DfmManager's state at the moment
     * the event is built.
     */
    public final EventParams buildExpParams(long loadingTime) {
        EventParams eventParams = new EventParams();
        eventParams.putNumber("tiny_status", 2);
        DfmManager dfmManager = DfmManager.INSTANCE;
        eventParams.putBoolean("dfm_ready", dfmManager.isBasisReadyWithoutDex());
        eventParams.putBoolean("dfm_started", dfmManager.isFeatureStarted());
        eventParams.putNumber("dfm_loading_progress", dfmManager.getProgress());
        eventParams.putNumber("tiny_index_in_feed", photo.getIndexInFeed());
        eventParams.putNumber("loading_time_uer_experience", loadingTime);
        return eventParams;
    }

    /**
     * Because buildPhotoMark mixes in the current time, the summary differs on every call even for
     * the same photo.
     */
    public final String buildSummary(TinyDiscoveryPhoto tinyDiscoveryPhoto) {
        EventParams eventParams = new EventParams();
        eventParams.putString("entry", "InterestDiscovery");
        eventParams.putString("photoMark", companion.buildPhotoMark(tinyDiscoveryPhoto.getPhotoId()));
        eventParams.putString("abi", AppEnvironment.abiSupplier.get());
        return eventParams.toString();
    }

    public final ClientStat.VideoStatEvent buildStatEvent(long loadingTime) {
        long bufferDuration = bufferTimer.getTotalDuration();
        long pauseDuration = pauseTimer.getTotalDuration();
        long firstFrameDuration = firstFrameTimer.getTotalDuration();
        // Example: enterTime 1000, leaveTime 11000 and pause total 2000 give 8000. If onLeave
        // never ran, leaveTime is 0, the difference goes negative and is floored to 0.
        long playedDuration = MathUtils.coerceAtLeast(leaveTime - enterTime - pauseDuration, 0L);
        // The cumulative intervals are copied into a new tracker, so clipping below changes only
        // the copy and not cumulativeTimer.
        TimeTracker other = new TimeTracker()
                .mergeSafely(cumulativeTimer);
        // Example: a first-frame total of 1200 with 300 ms of cumulative time inside its window
        // reports 900. The result never goes below 0.
        other.clipTo(firstFrameTimer.getFirstStart(), firstFrameTimer.getLastStop());
        long clickToFirstFrameDuration = MathUtils.coerceAtLeast(
                firstFrameDuration - other.getTotalDuration(),
                0L);

        ClientStat.VideoStatEvent statEvent = new ClientStat.VideoStatEvent();
        statEvent.mediaType = 1;
        statEvent.bufferDuration = bufferDuration;
        statEvent.duration = getDuration();
        statEvent.enterTime = enterTime;
        statEvent.leaveTime = leaveTime;
        statEvent.leaveAction = 0;
        statEvent.otherPauseDuration = pauseDuration;
        statEvent.playVideoType = 2;
        statEvent.videoType = 2;
        statEvent.playedDuration = playedDuration;
        statEvent.stalledCount = stalledCount;
        statEvent.beginPlayTime = 0L;
        statEvent.photoId = NumberUtils.parseLongOr(photo.getPhotoId(), 0L, 0);
        statEvent.videoQosJson = videoQosJson;
        statEvent.clickToFirstFrameDuration = clickToFirstFrameDuration;
        statEvent.clickPauseCnt = 0;
        statEvent.enterPlayerAction = 1;

        AppLogger analytics = Analytics.logger;
        statEvent.referUrlPackage = analytics.getUrlPackage();

        // The current page's URL package is reused, but page2 and params are replaced so the event
        // is attributed to this photo.
        ClientEvent.UrlPackage currentUrlPackage = UrlPackageUtils.toUrlPackage(analytics.getCurrentUrlPackage());
        currentUrlPackage.page2 = "SELECTED_VIDEO";
        currentUrlPackage.params = buildLogParams();
        statEvent.urlPackage = currentUrlPackage;
        statEvent.summary = buildSummary(photo);
        // Both collect statuses come from the same favorite-view check, so they are always equal:
        // 1 when the view exists, 0 otherwise.
        boolean hasFavorite = photo.getFavoriteView() != null;
        statEvent.collectBeforeStatus = hasFavorite ? 1 : 0;
        statEvent.collectAfterStatus = hasFavorite ? 1 : 0;
        statEvent.expParams = buildExpParams(loadingTime).toString();
        return statEvent;
    }

    public final void setDurationOverride(long l) {
        durationOverride = l;
    }

    /**
     * Must run before reportStat, because buildStatEvent reads leaveTime and videoQosJson.
     */
    public final void onLeave(String str) {
        videoQosJson = str != null ? str : "";
        leaveTime = System.currentTimeMillis();
        SystemClock.elapsedRealtime();
    }

    /**
     * The pause and buffer timers always stop. The first-frame timer stops only when z is true.
     */
    public final void stopPlayback(boolean z) {
        pauseTimer.stop();
        if (z) {
            pauseFirstFrameTimer();
        }
        stopBufferTimer();
    }

    /**
     * Stops the timers first so their totals are final before buildStatEvent reads them. The event
     * is wrapped in a StatPackage and logged with realtime set on the common params.
     */
    public final void reportStat(long loadingTime, boolean isStatEvent) {
        stopPlayback(isStatEvent);
        pauseCumulativeTimer();
        ClientStat.VideoStatEvent buildStatEvent = buildStatEvent(loadingTime);
        StatPackage statPackage = new StatPackage();
        statPackage.videoStatEvent = buildStatEvent;
        AppLogger analytics = Analytics.logger;
        CommonParams logOptions = CommonParams.create();
        logOptions.realtime = true;
        analytics.logPageWithExtra(statPackage, logOptions);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Formats "photoId_identifier_currentMillis" and hashes the result with MuidProvider.
         * Arrays.copyOf with length 3 passes the same three values on.
         */
        public final String buildPhotoMark(String photoId) {
            return MuidProvider.hash(String.format(
                    "%s_%s_%s",
                    Arrays.copyOf(
                            new Object[]{photoId, AppEnvironment.identifier, String.valueOf(System.currentTimeMillis())},
                            3)));
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
